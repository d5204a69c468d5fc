/*
 * Retries a suspending block with pauses that grow each time. Only Exception subclasses are
 * caught, so an Error propagates at once.
 */
package background

import kotlinx.coroutines.delay

/**
 * Runs [block] up to [times] times while it fails with a throwable that [condition] accepts,
 * doubling the pause between attempts; the last failure is rethrown.
 */
suspend fun <T> retryWithBackoff(
    times: Int = 5,
    initialDelayMillis: Long = 1_000,
    condition: (Throwable) -> Boolean,
    block: suspend () -> T,
): T {
    var pause = initialDelayMillis
    // The defaults give pauses of 1, 2, 4 and 8 seconds. The last attempt runs outside the loop
    // and is not caught, and a times value below 2 means a single attempt.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            if (!condition(e)) throw e
        }
        delay(pause)
        pause *= 2
    }
    return block()
}
