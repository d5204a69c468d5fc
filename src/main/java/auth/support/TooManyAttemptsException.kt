package auth.support

/**
 * The request was rejected due to too many attempts.
 * @param message The error message.
 * @param cause The cause.
 */
class TooManyAttemptsException(
    message: String = "Request rejected due to too many attempts",
    cause: Throwable? = null,
) : ServiceException(message, cause)
