/*
 * Configuration helpers for a Ktor HTTP client: one installs JSON content negotiation, one
 * installs retries, and one turns a non-2xx response into a thrown ResponseException, returning
 * the response otherwise so calls can be chained after a request.
 */
package net.calbetor

import auth.support.ServiceException
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

/*
 * Helpers for configuring the HTTP client and checking responses.
 */

fun HttpClientConfig<*>.installContentNegotiation() {
    install(ContentNegotiation) {
        json()
    }
}

fun HttpClientConfig<*>.installWithRetries(maxRetries: Int) {
    install(HttpRequestRetry) {
        this.maxRetries = maxRetries
        // Only a thrown ServiceException triggers an exception retry; other causes fail at once.
        retryOnExceptionIf { _, cause -> cause is ServiceException }
        exponentialDelay()
    }
}

fun HttpResponse.ensureSuccess(): HttpResponse {
    if (!status.isSuccess()) {
        throw ResponseException(this, "")
    }
    return this
}
