/*
 * Internal AuthException with a message and an optional cause, constructible only within the
 * module.
 */
package auth.support

internal class RequestException internal constructor(
    message: String,
    cause: Throwable? = null,
) : AuthException(message, cause)
