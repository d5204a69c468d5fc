package app.deeplink

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.registerForActivityResult
import logging.ErrorLogger
import java.util.LinkedList

/**
 * Manages a queue of callbacks for Activity Results
 *
 * Usage:
 * ```kotlin
 * val service = ActivityResultQueue.create(activityResultCaller, contract, input)
 * service.launch(Unit) { result ->
 *     // Handle result
 * }
 * ```
 */
class ActivityResultQueue<T, O> private constructor() {

    /**
     * Callbacks wait here in launch order and each result removes one; launch adds at the tail and
     * dispatchResult takes from the head, so the oldest pending callback receives the next result.
     */
    private val callbacks: LinkedList<(O) -> Unit> = LinkedList()
    private lateinit var launcher: ActivityResultLauncher<T>

    /**
     * Create with direct callback registration
     */
    constructor(
        activityResultCaller: ActivityResultCaller,
        contract: ActivityResultContract<T, O>
    ) : this() {
        // Registration happens in the constructor because registerForActivityResult must be called
        // before the caller reaches STARTED; building this queue later throws.
        launcher = activityResultCaller.registerForActivityResult(
            contract,
            createCallback()
        )
    }

    /**
     * Creates an ActivityResultCallback that dispatches to queued callbacks
     */
    private fun createCallback(): ActivityResultCallback<O> {
        // Every callback made here goes to the same queue, so making several in the factory
        // methods does not split state.
        return ActivityResultCallback { result ->
            dispatchResult(result)
        }
    }

    /**
     * Dispatch result to the callback queue
     */
    private fun dispatchResult(result: O) {
        // A result arriving with no pending callback makes pop throw NoSuchElementException, which
        // is logged and the result dropped; a throwing callback is logged too and never reaches
        // the framework.
        try {
            callbacks.pop().invoke(result)
        } catch (error: Throwable) {
            ErrorLogger.instance.logError(error)
        }
    }

    /**
     * Launch the activity result with callback
     */
    fun launch(input: T, callback: (O) -> Unit) {
        // The callback is pushed before launching so it is already queued if the result is
        // delivered at once.
        callbacks.addLast(callback)
        // Throws UninitializedPropertyAccessException if launcher was never assigned, which the
        // factories and constructor always do before returning.
        launcher.launch(input)
    }

    companion object {
        /**
         * Factory method to create ActivityResultQueue with a fixed contract input
         *
         * @param activityResultCaller The Activity or Fragment that will handle the result
         * @param contract The ActivityResultContract to use
         * @param input The input to pass to the contract
         * @return ActivityResultQueue instance ready for launch()
         */
        fun <T, O> create(
            activityResultCaller: ActivityResultCaller,
            contract: ActivityResultContract<T, O>,
            input: T
        ): ActivityResultQueue<Unit, O> {
            // The private constructor leaves launcher unset; it is assigned below before the
            // instance is returned.
            val service = ActivityResultQueue<Unit, O>()

            // The fixed input is bound at registration, so later launch(Unit) calls always send
            // this same input.
            val launcher = activityResultCaller.registerForActivityResult(contract, input) { result ->
                val callback = service.createCallback()
                callback.onActivityResult(result)
            }

            // Must be set before return, since launch reads the lateinit launcher.
            service.launcher = launcher

            return service
        }

        /**
         * Create ActivityResultQueue with automatic result mapping
         *
         * @param T The contract's input type
         * @param O The contract's output type
         * @param U The callback's parameter type
         * @param activityResultCaller The Activity or Fragment that will handle the result
         * @param contract The ActivityResultContract to use
         * @param input The input to pass to the contract
         * @param mapper Function to convert O to U
         * @return ActivityResultQueue with callback type U
         */
        fun <T, O, U> createWithMapper(
            activityResultCaller: ActivityResultCaller,
            contract: ActivityResultContract<T, O>,
            input: T,
            mapper: (O) -> U
        ): ActivityResultQueue<Unit, U> {
            // Same setup as create, except results go through mapper before they reach the queue.
            val service = ActivityResultQueue<Unit, U>()

            val launcher = activityResultCaller.registerForActivityResult(contract, input) { result ->
                val callback = service.createCallback()
                // mapper runs outside dispatchResult's try, so an exception in it is not logged
                // here and no callback is popped.
                callback.onActivityResult(mapper(result))
            }

            service.launcher = launcher

            return service
        }
    }
}
