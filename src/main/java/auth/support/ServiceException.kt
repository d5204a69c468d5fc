/*
 * Sealed AuthException base for service errors such as timeouts and server responses.
 */
package auth.support

sealed class ServiceException(
    message: String,
    cause: Throwable?,
) : AuthException(message, cause)
