/*
 * Sends a token request as a form-encoded POST and reports the outcome to an AuthCallback as
 * either a TokenResponse or an AuthorizationError. execute builds the body from the request's
 * parameters plus client_id, posts it to the service URL asking for JSON, and hands the parsed
 * body to handleResponse. handleResponse treats an "error" member as a failure and anything else
 * as a token response. Exceptions raised along the way are mapped onto error types in execute's
 * catch block, so each path ends in one callback call, except when handleResponse receives null.
 */
package app.auth.token

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import net.calbetor.ensureSuccess
import r10.one.auth.AuthConfigBuilder
import r10.one.auth.internal.openid.authorization.AuthorizationError
import app.util.parseUri
import app.util.toQueryString
import io.ktor.client.HttpClient
import java.io.IOException
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

class TokenRequestExecutor(
    private val request: TokenRequest,
    private val callback: AuthCallback,
    private val httpClient: HttpClient = AuthConfigBuilder.getDefaultHttpClient(),
) {
    /**
     * Returns an immutable one-entry map, which is only ever read by putAll and never changed
     * itself.
     */
    private fun buildClientIdParams(clientId: String): Map<String, String> =
        Collections.singletonMap("client_id", clientId)

    private fun notifyFailure(error: AuthorizationError) {
        // Failures always pass a null result, so callers can tell the outcomes apart by which
        // argument is non-null.
        callback.onAuthResult(null, error)
    }

    private fun handleResponse(json: JSONObject?) {
        // A null body ends here without any callback call.
        if (json == null) return

        // try to get an error from the response first
        if (json.has("error")) {
            var error: AuthorizationError
            // Only the "error" lookup can throw here, because the description and the URI are read
            // with optString.
            try {
                val errorCode = json.getString("error")
                val errorDesc = json.optString("error_description")
                val errorUri = json.optString("error_uri")
                error = AuthorizationError.Companion.fromError(
                    AuthorizationError.ErrorCode.Companion.fromString(
                        errorCode
                    ), errorCode, errorDesc,
                    errorUri.parseUri()
                )
            } catch (ex: JSONException) {
                // If reading the error fields throws, the failure is reported as a deserialization
                // error instead of the server's code.
                error = AuthorizationError.Companion.fromException(
                    AuthorizationError.ErrorType.JSON_DESERIALIZATION_ERROR.exception,
                    ex
                )
            }

            notifyFailure(error)
            return
        }

        val tokenResponse: TokenResponse
        try {
            // The builder gets the original request along with the JSON, and a JSONException while
            // reading fields becomes a deserialization error below.
            tokenResponse = TokenResponse.Builder(request)
                .fromJson(json)
                .build()
        } catch (ex: JSONException) {
            notifyFailure(
                AuthorizationError.Companion.fromException(
                    AuthorizationError.ErrorType.JSON_DESERIALIZATION_ERROR.exception,
                    ex
                )
            )
            return
        }

        callback.onAuthResult(tokenResponse, null)
    }

    suspend fun execute() {
        try {
            val formBody: String
            run {
                val params = request.params()
                // putAll overwrites any client_id entry already in the parameters with the
                // request's clientId.
                params.putAll(buildClientIdParams(request.clientId()))
                formBody = params.toQueryString()
            }

            val response = httpClient.post(request.serviceConfiguration().serviceUrl().toString()) {
                contentType(ContentType.Application.FormUrlEncoded)
                accept(ContentType.Application.Json)
                setBody(formBody)
            }

            // A body that is not a JSON object makes the constructor throw JSONException, which
            // the catch below turns into a deserialization error.
            val json = JSONObject(response.ensureSuccess().bodyAsText())
            handleResponse(json)
        } catch (ex: Exception) {

            // Exceptions of type ResponseException are checked before the generic IOException and JSONException
            // branches, so HTTP status failures raised by checkResponse are classified by status
            // code rather than by exception type.
            when(ex){
                is ResponseException -> {
                    // BadRequest is 400 and InternalServerError is 500, so the until range covers
                    // 400 to 499. A 401 has its body read for an error code, while a 503 goes
                    // straight to SERVER_ERROR.
                    val status = ex.response.status.value
                    // the error body is read only for status codes within this range
                    if (status in HttpStatusCode.BadRequest.value until HttpStatusCode.InternalServerError.value) {
                        // The error body is parsed as JSON and must carry an "error" string; if it
                        // does not, the failure is reported through the callback as a
                        // deserialization error.
                        val error = try {
                            // The raw bytes are decoded as UTF-8 and the "error" string is mapped
                            // to an ErrorCode. That ErrorCode becomes the reported error, with the
                            // ResponseException as its cause.
                            JSONObject(String(ex.response.readBytes(), Charsets.UTF_8))
                                .getString("error")
                                .let(AuthorizationError.ErrorCode.Companion::fromString)
                        } catch (jsonEx: JSONException) {
                            notifyFailure(
                                AuthorizationError.fromException(
                                    AuthorizationError.ErrorType.JSON_DESERIALIZATION_ERROR.exception, jsonEx)
                            )
                            // This returns from execute, so the notifyFailure after the try is
                            // skipped and only one failure is reported.
                            return
                        }

                        notifyFailure(AuthorizationError.fromException(error, ex))
                    } else {
                        notifyFailure(
                            AuthorizationError.fromException(
                                AuthorizationError.ErrorType.SERVER_ERROR.exception, ex
                            )
                        )
                    }
                }
                else -> {
                    // Failures that are not HTTP responses are classified by type: I/O problems
                    // become network errors, JSON parsing problems become deserialization errors,
                    // and anything else becomes a server error.
                    when(ex) {
                        is IOException -> {
                            notifyFailure(
                                AuthorizationError.fromException(
                                    AuthorizationError.ErrorType.NETWORK_ERROR.exception, ex)
                            )
                        }
                        is JSONException -> {
                            notifyFailure(
                                AuthorizationError.fromException(
                                    AuthorizationError.ErrorType.JSON_DESERIALIZATION_ERROR.exception, ex)
                            )
                        }
                        else -> {
                            notifyFailure(
                                AuthorizationError.fromException(
                                    AuthorizationError.ErrorType.SERVER_ERROR.exception, ex)
                            )
                        }
                    }

                }
            }
        }
    }
}
