package auth.support

/**
 * The server was unable to process the request.
 * @param statusCode The HTTP status code.
 * @param message The error message.
 * @param cause The cause.
 */
class ServerResponseException(
    private val statusCode: Int,
    cause: Throwable? = null,
    message: String? = null,
    private val responseBody: String? = null,
) : ServiceException(
    message ?: "The server failed to handle the request (status code = $statusCode)",
    cause,
)
