/*
 * Internal ClientException carrying an error text and an optional cause.
 */
package auth.support

internal class InvalidRequestException(
    error: String,
    cause: Throwable? = null,
) : ClientException(error, cause)
