/*
 * Sealed base for authentication failures, passing message and cause to Exception.
 */
package auth.support

sealed class AuthException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
