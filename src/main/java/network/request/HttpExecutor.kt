/*
 * Builds and executes one HTTP call. With useQuery the parameters are appended to the URL of a
 * GET; otherwise they are sent as a form-encoded POST body. The URL is set after the method and
 * body, and the caller's configure block runs last, so it can override any of them.
 */
package network.request

import io.ktor.client.HttpClient
import io.ktor.http.ParametersBuilder
import http.core.RequestConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import http.statement.HttpCall

suspend inline fun sendRequest(
    client: HttpClient,
    url: String,
    parameters: ParametersBuilder = ParametersBuilder.Empty,
    useQuery: Boolean = false,
    configure: HttpRequestBuilder.() -> Unit = {},
): Any {
    return HttpCall(
        requestBuilder = HttpRequestBuilder().apply {
            if (useQuery) {
                method = RequestConfig.Get
                this.url.parameters.appendAll(parameters)
            } else {
                method = RequestConfig.Post
                body = FormDataRequestBody(parameters)
                bodyType = null
            }
        }.apply {
            URLBuilder.setUrl(this, url)
        }.apply {
            configure()
        },
        client = client
    ).execute()
}
