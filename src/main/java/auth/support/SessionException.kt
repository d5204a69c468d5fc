package auth.support

/**
 * An issue occurred with the session.
 * @param message The error message.
 * @param cause The cause.
 */
internal class SessionException(
    message: String,
    cause: Throwable? = null,
) : AuthException(message, cause)
