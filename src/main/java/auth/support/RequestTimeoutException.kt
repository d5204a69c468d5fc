package auth.support

/**
 * The request timed out.
 * @param message The error message.
 * @param cause The cause.
 */
class RequestTimeoutException(
    message: String = "The request timed out",
    cause: Throwable? = null,
) : ServiceException(message, cause)
