/*
 * Translates serialization, timeout and Ktor response exceptions into this module's exception
 * types, using the HTTP response category for status failures; any other exception is returned
 * unchanged.
 */
package auth.support

import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.HttpRequestTimeoutException
import http.ErrorCategory
import http.category
import kotlinx.serialization.SerializationException
import java.net.SocketTimeoutException

internal fun Exception.mapException(baseUrl: String) = when (this) {
    is SerializationException -> ConfigLoadException(baseUrl, this)
    is SocketTimeoutException -> RequestTimeoutException(cause = this)
    is HttpRequestTimeoutException -> RequestTimeoutException(cause = this)
    is ResponseException -> if (this.cause?.cause?.cause is SocketTimeoutException) {
        RequestTimeoutException(cause = SocketTimeoutException(message))
    } else {
        mapHttpException()
    }
    else -> this
}

internal fun ResponseException.mapHttpException() =
    when (val category = this.response.category) {
        ErrorCategory.TIMEOUT -> RequestTimeoutException(cause = this)
        ErrorCategory.TOO_MANY_ATTEMPTS -> TooManyAttemptsException(cause = this)
        // Session and token errors share one exception that carries the status code.
        ErrorCategory.INVALID_SESSION, ErrorCategory.INVALID_TOKEN ->
            InvalidSessionException(
                "API failed with status code ${category.statusCode}",
                cause = this
            )
        else -> ServerResponseException(category.statusCode, cause = this)
    }
