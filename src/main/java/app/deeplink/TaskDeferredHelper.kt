package app.deeplink

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object TaskDeferredHelper {

    /**
     * Completes the deferred once the task has finished: exceptionally on a task
     * exception, cancelled when the task was cancelled, otherwise with
     * Pair(taskResult, initialResult).
     */
    private fun <T : Any, R> completeDeferred(
        task: Task<T>,
        deferred: CompletableDeferred<Pair<T?, R?>>,
        initialResult: R?,
        completedTask: Task<T>
    ) {
        // A task with an exception completes the deferred exceptionally even if it is also marked
        // cancelled.
        val exception = completedTask.exception
        if (exception == null) {
            if (task.isCanceled) {
                // Cancellation is read from task, the same object as completedTask in the
                // listener.
                deferred.cancel()
            } else {
                // Pair the task result with the initial result
                deferred.complete(Pair(completedTask.result, initialResult))
            }
        } else {
            deferred.completeExceptionally(exception)
        }
    }

    /**
     * Converts a Task to a Kotlin Deferred, pairing the task result
     * with a provided initial result value.
     *
     * @param initialResult Value to pair with the task result (can be null)
     * @return Deferred containing Pair(taskResult, initialResult)
     */
    fun <T : Any, R> Task<T>.asDeferredPairWith(initialResult: R?): Deferred<Pair<T?, R?>> {
        // If already complete, return immediately
        if (this.isComplete) {
            // A task that is already complete is resolved at once, with no listener attached.
            val exception = this.exception
            val deferred = CompletableDeferred<Pair<T?, R?>>()
            if (exception == null) {
                if (this.isCanceled) {
                    deferred.cancel()
                } else {
                    // The task result may be null even on success, which is why the pair holds T?.
                    deferred.complete(Pair(this.result, initialResult))
                }
            } else {
                deferred.completeExceptionally(exception)
            }
            return deferred
        }

        // Otherwise, create deferred and wait for completion
        val deferred = CompletableDeferred<Pair<T?, R?>>()
        // The listener runs on the main thread by default, as addOnCompleteListener does without
        // an executor.
        this.addOnCompleteListener { completedTask ->
            completeDeferred(this, deferred, initialResult, completedTask)
        }
        return deferred
    }

}
