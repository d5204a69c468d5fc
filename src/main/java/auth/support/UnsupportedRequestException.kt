package auth.support

/**
 * The server rejected a parameter or type of the request as invalid or unsupported.
 */
class UnsupportedRequestException(
    message: String,
    cause: Throwable? = null,
) : ClientException(message, cause)
