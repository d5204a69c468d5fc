/*
 * Wraps a raw HTTP status in a value type and offers named constants for the statuses that get
 * special handling; the extension property turns any response into one.
 */
package http

import io.ktor.client.statement.HttpResponse

/**
 * What a failed HTTP status means to the ID SDK; equal status codes give equal categories.
 */
data class ErrorCategory(val statusCode: Int) {
    companion object {
        val INVALID_SESSION = ErrorCategory(401)
        val INVALID_TOKEN = ErrorCategory(403)
        val TIMEOUT = ErrorCategory(408)
        val TOO_MANY_ATTEMPTS = ErrorCategory(429)
    }
}

/**
 * Every status maps to a category, success codes included. Comparison is data-class equality, so a
 * 401 response's category equals INVALID_SESSION.
 */
val HttpResponse.category: ErrorCategory
    get() = ErrorCategory(status.value)
