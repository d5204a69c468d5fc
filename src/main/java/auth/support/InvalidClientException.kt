package auth.support

/**
 * The server does not accept this client (invalid_client, unauthorized_client).
 */
class InvalidClientException(
    message: String,
    cause: Throwable? = null,
) : ClientException(message, cause)
