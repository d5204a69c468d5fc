/*
 * Obtains a short-lived RAE access token for a session in three steps. First it asks the session
 * for a cookie artifact for the configured service. Then it asks for an exchange token bound to
 * the audience, with the service and that cookie as extra JSON parameters. Finally it posts the
 * exchange token as a bearer credential to the gateway's access-token endpoint, then parses and
 * checks the answer and turns it into a Token, mapping HTTP and JSON failures onto the session
 * exception types.
 */
package app.rae.auth

import auth.support.AccessDeniedException
import auth.support.InvalidArtifactException
import auth.support.InvalidSessionException
import auth.support.Session
import auth.support.artifacts
import app.util.appendPath
import net.calbetor.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import r10.one.auth.AuthConfigBuilder
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.RaCookieConfiguration
import r10.one.auth.Token
import r10.one.auth.cookieRequestConfig
import r10.one.auth.cookieValue
import r10.one.auth.exchangeTokenConfig
import r10.one.auth.exchangeTokenFor
import r10.one.auth.internal.oauth2.OAuth2TokenResponse

internal class RaeAuthenticatorImpl(
    private val session: Session,
    private val httpClient: HttpClient = AuthConfigBuilder.getDefaultHttpClient(),
) : RaeAuthenticator {

    /**
     * A new configuration is built for every call, so build() fails on missing settings before any
     * artifact or network request.
     */
    override suspend fun accessToken(configure: RaeConfigurationBuilder.() -> Unit): Token {
        val configuration = RaeConfigurationBuilder().apply(configure).build()
        return fetchToken(configuration)
    }

    /**
     * Throws on the first scope ending in "@" plus the service name; with service "Access", the
     * scope "x@Access" is rejected while "x" passes, and an empty set always passes.
     */
    private fun rejectDurationScopes(service: String, scope: Set<String>) {
        scope.forEach {
            if (it.endsWith("@${service}")) {
                throw AccessDeniedException("RAE: $service token duration scopes are not supported")
            }
        }
    }

    private suspend fun fetchToken(configuration: RaeConfiguration): Token = withContext(Dispatchers.IO) {
        with(configuration) {
            val url = baseUrl.appendPath("apic/access_token").toString()
            // Both checks run before any artifact is requested, so a rejected scope costs no round
            // trip.
            rejectDurationScopes("Access", scope)
            rejectDurationScopes("Refresh", scope)

            try {
                // A missing cookie value stops the flow with InvalidArtifactException before the
                // exchange step is tried.
                val cookie = session.artifacts {
                    val request = cookieRequestConfig {
                        service = configuration.service
                    }
                    // The request's own serializer wins over the default one of its configuration type
                    add(request.serializer ?: RaCookieConfiguration.serializer(), request)
                }.cookieValue() ?: throw InvalidArtifactException("")
                // This step needs the cookie from the previous one in its parameters, so the two
                // requests must stay in this order.
                val exchangeToken = session.artifacts {
                    val request = exchangeTokenConfig {
                        this.audience = configuration.audience
                        scopes = configuration.scope
                        parameters = buildJsonObject {
                            put("jsid", service)
                            put("jrac", cookie)
                        }
                    }
                    add(request.serializer ?: ExchangeTokenConfiguration.serializer(), request)
                }.exchangeTokenFor(audience) ?: throw InvalidArtifactException("")

                // Captured before the request is sent and handed to toToken, so the token's expiry
                // is counted from this moment.
                val startSecondsSinceEpoch = System.currentTimeMillis()
                val pt = HttpStatement(HttpRequestBuilder().also { builder ->
                    builder.url(url)
                    builder.contentType(ContentType.Application.Json)
                    builder.bearerAuth(exchangeToken.value)
                    builder.method = HttpMethod.Post
                }, httpClient).execute().ensureSuccess().bodyAsText()
                val oldTokenResponse = OAuth2TokenResponse.parse(pt)
                // A null parse result becomes InvalidArtifactException; checkTokenResponse checks
                // the requested scope and rejects an expiresIn above 300 seconds.
                return@withContext oldTokenResponse?.also {
                    it.checkTokenResponse(configuration.scope)
                }?.toToken(startSecondsSinceEpoch) ?: throw InvalidArtifactException("")
            } catch (e: Exception) {
                // Only ResponseException and SerializationException are translated; anything else,
                // including the exceptions thrown inside the try, is rethrown unchanged.
                when (e) {
                    is ResponseException -> {
                        when (e.response.status) {
                            // A 401 means the session itself is no longer accepted, so the caller
                            // is told to obtain a new session.
                            HttpStatusCode.Unauthorized -> {
                                throw InvalidSessionException(
                                    "RAE authentication failed while trying to retrieve access token. Please obtain a new session.",
                                    e
                                )
                            }
                            HttpStatusCode.BadRequest -> {
                                // For a 400 the gateway's response body becomes the denial
                                // message.
                                throw AccessDeniedException(e.response.bodyAsText())
                            }
                            else -> {
                                throw InvalidArtifactException(e.response.bodyAsText(), e)
                            }
                        }
                    }
                    is SerializationException -> {
                        throw InvalidArtifactException("JSON deserialization error", e)
                    }
                    else -> {
                        throw e
                    }
                }
            }
        }
    }
}
