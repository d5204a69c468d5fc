package app.resource

import auth.support.RequestTimeoutException
import auth.support.SessionException
import java.io.Closeable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A resource, that can be cached and made available in a nonblocking manner.
 *
 * The value is fetched in the background as soon as the cache is created. If [awaitValue] is
 * called and the resource is not available, we are going to suspend.
 *
 * Such a call requests another acquisition of the resource IN ADDITION to the initial one.
 *
 * @property resourceName This is used only in messages. Not used to acquire resource in any way.
 * @property scope This is where we spawn internal coroutine to fetch the data.
 * @property provider This actually gets the value.
 */
class ResourceCache(
    private val resourceName: String,
    scope: CoroutineScope,
    private val provider: suspend () -> Any?
) : Closeable {
    private val _value: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val wakeupChannel: Channel<Unit> = Channel(capacity = 1)
    private val job: Job = scope.launch {
        // First, try to fetch with backoff, publishing the value on success.
        try {
            // A null result is not published, since null in the flow means no value yet.
            resultWithBackoff()?.let { _value.value = it }
        } catch (e: Throwable) {
            // failure leaves the value unset
        }
        // Then, loop and wait for a wakeup signal to retrigger the fetching.
        while (true) {
            try {
                // Capacity 1 lets any number of awaitValue calls made during a fetch collapse into
                // one extra retry.
                wakeupChannel.receive()
            } catch (e: Throwable) {
                // Cancellation from close must end the loop; any other receive failure just waits
                // again.
                if (e is CancellationException) throw e
                continue
            }
            try {
                resultWithRetry()?.let { _value.value = it }
            } catch (e: Throwable) {
                // failure leaves the value unchanged
            }
        }
    }

    val currentValue: Any?
        get() = _value.value

    override fun close() {
        // Cancelling the job also cancels any fetch in progress; callers suspended in awaitValue
        // are not woken and wait out their timeout.
        job.cancel()
    }

    /**
     * Suspends until value is available or times out.
     *
     * Waits for the `value`, triggering a retry within the `job` if it's not available.
     *
     * @throws
     * - RequestTimeoutException on timeout expiration
     * - IllegalArgumentException if the wakeup channel was closed
     */
    @Throws(RequestTimeoutException::class)
    suspend fun awaitValue(): Any {
        _value.value?.let { return it } // return immediately if value is already available
        wakeupChannel
            .trySend(Unit)
            .onClosed { throw IllegalArgumentException("wakeupChannel should never be closed", it) }
            .onFailure { } // a full buffer means a retry is already pending
        // This may throw RequestTimeoutException while a retry is still running; a later call can
        // still see its result.
        return withTimeoutOrNull(30_000) {
            // The first non-null value ends the wait; once set, the value is never reset to null,
            // so the second call returns at once.
            _value.first { it != null } // wait for the first non-null value
            _value.first { it != null }
        } ?: throw RequestTimeoutException("Timeout while waiting for background fetching of $resourceName")
    }

    /**
     * Each single attempt is capped at 60 seconds, so a hung provider counts as a failed attempt.
     */
    private suspend fun resultOnce(): Any? = withTimeout(60_000) { provider() }

    private suspend fun resultWithRetry(): Any? {
        var attemptNumber = 1
        while (attemptNumber < 4) {
            try {
                return resultOnce()
            } catch (e: Exception) {
                // Attempts 1, 2 and 3 run; after the third failure the counter reaches 4 and the
                // loop ends with null.
                @Suppress("ControlFlowWithEmptyBody") if (++attemptNumber >= 4) {
                    // break from the loop
                } else {
                    // continue next iteration
                    continue
                }
            }
            break // failed too much
        }
        return null // failure case
    }

    private suspend fun resultWithBackoff(): Any? {
        var currentDelay = 500L
        var attemptNumber = 1
        val maxNumAttempts = 10
        val backoffThreshold = 3
        while (true) {
            // A SessionException cannot be resolved by retrying, so it ends the attempts at once.
            val result = try {
                // A provider returning null counts as success here, so no retry happens and the
                // value stays unset.
                success(resultOnce())
            } catch (e: SessionException) {
                failure(e)
            } catch (e: Exception) {
                if (attemptNumber >= maxNumAttempts) {
                    failure(e)
                } else {
                    // delays start after the threshold and double each time
                    if (attemptNumber >= backoffThreshold) {
                        // With a threshold of 3, attempts 1 and 2 retry at once, then waits are
                        // 500, 1000, 2000 ms and so on, up to 3.2 seconds before the tenth
                        // attempt.
                        delay(currentDelay)
                        currentDelay *= 2
                    }
                    attemptNumber++
                    continue
                }
            }
            // this results to either the value or null on failure
            return result.getOrNull()
        }
    }
}
