/*
 * Represents one signed-in session that holds a refresh token and a signing key pair, and trades
 * the refresh token for requested artifacts at an artifact endpoint. fetchArtifacts is the central
 * path. It checks that the session is usable, rejects forbidden artifact types, signs a JSON body
 * that carries the refresh-token grant, posts it, then checks the parsed response and maps HTTP
 * failures to session exceptions. exchangeRefreshToken reuses that path to get a new refresh token
 * and writes it to sessionStore, and startBackgroundRefresh runs it in a single retried background
 * job. logout revokes the token remotely, then persistSession marks the session invalidated and
 * deletes its stored entries and ephemeral key. The shared state is refreshToken and invalidated,
 * which every check reads.
 */
package r10.one.auth

import android.content.Context
import app.resource.DefaultScope
import background.retryWithBackoff
import auth.support.AccessDeniedException
import auth.support.InvalidArtifactException
import auth.support.InvalidSessionException
import auth.support.JsonArtifactBuilder
import auth.support.RegistrationRequiredException
import auth.support.RequestSigner
import auth.support.RequestTimeoutException
import auth.support.ServerResponseException
import auth.support.Session
import auth.support.SessionException
import auth.support.SessionStore
import auth.support.TooManyAttemptsException
import auth.support.UnsupportedArtifactTypeException
import auth.support.mapHttpException
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.parameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import net.calbetor.ensureSuccess
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.internal.getArtifacts
import r10.one.auth.internal.openid.authorization.AuthorizationTime
import r10.one.auth.internal.toRefreshToken
import app.util.CredentialStore
import app.util.JsonFormat
import app.util.remainingRatio
import app.util.remainingSeconds

internal class AuthSession(
    private val context: Context,
    private val serviceConfiguration: OpenIdConfiguration,
    private val request: SessionRequest,
    @Volatile private var refreshToken: Token,
    override val idToken: IDToken,
    private val keyStore: CredentialStore,
    private val sessionStore: SessionStore,
    private val clientId: String,
    @Volatile private var invalidated: Boolean = false,
    private var kid: String,
    private val sessionMetadata: SessionMetadata,
    private val coroutineScope: CoroutineScope = DefaultScope,
    private val httpClient: HttpClient) : Session {

    /**
     * Guards only the block in exchangeRefreshToken, so two concurrent refreshes cannot interleave
     * the token swap with the two sessionStore writes.
     */
    private val mutex = Mutex()

    // Key pair loaded for the current key id
    private val keyPair = keyStore.getEphemeralKeyPair(kid, context)

    /**
     * Remembered so that startBackgroundRefresh can tell whether a refresh job is still running.
     */
    @Volatile
    private var refreshJob: Job? = null

    /**
     * Returns true only when the session is not invalidated and the refresh token still has at
     * least the threshold left. For example, with a threshold of 300 it returns true at 600
     * seconds remaining and false at 120.
     */
    override fun isRefreshDue(remainingSecondsThreshold: Long): Boolean {
        return !invalidated && refreshToken.remainingSeconds() >= remainingSecondsThreshold
    }

    @Synchronized
    override fun startBackgroundRefresh() {
        // @Synchronized makes this check-and-launch atomic, so repeated calls while a job is
        // active start nothing new. A finished or cancelled job is replaced.
        if (refreshJob == null || refreshJob?.isActive == false) {
            refreshJob = coroutineScope.launch {
                // Try 5 times since we are in the background.
                retryWithBackoff(condition = { it !is SessionException }) {
                    exchangeRefreshToken()
                }
            }
        }
    }

    override suspend fun fetchArtifacts(artifacts: JsonArtifactBuilder): ArtifactResponse {
        return withContext(Dispatchers.IO) {
            // The when picks the message in priority order: invalidated, then expired, and
            // otherwise the key pair is missing. This check sits outside the try below, so its
            // exception is never remapped.
            if (!hasValidSession() || keyPair == null) {
                throw when {
                    invalidated -> InvalidSessionException("Session was already invalidated")

                    refreshToken.isExpired() -> InvalidSessionException(
                        "Session has expired, the session has not been refreshed for too long"
                    )

                    else -> InvalidSessionException(
                        "Session keys are missing, the local session storage might be corrupt"
                    )
                }
            }

            try {
                val schema = artifacts.toJsonObject()

                // Disallow token::master
                if (schema.containsKey("token::master")) {
                    throw IllegalArgumentException(
                        "Apps are not allowed to request master tokens"
                    )
                }

                // Disallow refresh tokens, except for the refresh exchange itself
                if (schema.containsKey("tokens::refresh") || (
                            artifacts !== getArtifacts() && schema.containsKey(
                                "token::refresh"
                            )
                            )
                ) {
                    // token::refresh is allowed only when artifacts is the very instance returned
                    // by getArtifacts(), which is an identity check, not equality. That is how
                    // exchangeRefreshToken gets a new refresh token. tokens::refresh is rejected
                    // in every case.
                    throw IllegalArgumentException(
                        "Apps are not allowed to request refresh tokens"
                    )
                }

                // Every artifact request authenticates with the current refresh token as its
                // grant. A token rotated by exchangeRefreshToken is therefore used from the next
                // call onward.
                val body = buildJsonObject {
                    put("artifacts", schema)
                    putJsonObject("grant") {
                        put("type", "token::refresh")
                        put("value", refreshToken.value)
                    }
                }.toString()

                val requestContentType = ContentType.Application.Json
                // The signature covers the client id, the content type, the exact body string and
                // the endpoint URL, so setBody must send this same string. Any change to the body
                // after signing would break the signature. resolveArtifactEndpoint can throw
                // NotImplementedError, which is an Error, so the catch below does not intercept
                // it.
                val auth = RequestSigner(keyPair).createSignatureHeader(
                    clientId,
                    requestContentType.toString(),
                    body,
                    resolveArtifactEndpoint()
                )

                val response = httpClient.post(resolveArtifactEndpoint()) {
                    header(HttpHeaders.Authorization, auth)
                    contentType(requestContentType)
                    setBody(body)
                }.ensureSuccess().bodyAsText()

                return@withContext ArtifactResponse.parse(
                    json = response,
                    artifactRequest = artifacts,
                ).also {
                    // Keys requested but absent from the response fail the call before validation
                    // runs. For example, a request for token::refresh and tokens::exchange that
                    // gets back only token::refresh throws with {tokens::exchange}.
                    val missing = (schema.keys - it.artifacts.keys)
                    if (missing.isNotEmpty()) {
                        throw UnsupportedArtifactTypeException(missing)
                    }
                    validateArtifactResponse(rootJsonObject = schema, responseJson = it)
                }
            } catch (e: Exception) {
                // IllegalArgumentException, UnsupportedArtifactTypeException and the validation
                // exceptions thrown inside the try reach the final branch and are rethrown
                // unchanged.
                when (e) {
                    is ResponseException -> {
                        // A 401 first clears local state through persistSession, so later calls
                        // fail fast on the invalidated flag. Statuses not listed become
                        // ServerResponseException, which carries the numeric status and e.cause
                        // rather than e.
                        throw when (e.response.status) {
                            HttpStatusCode.Unauthorized -> {
                                persistSession()
                                InvalidSessionException(
                                    "User may have been logged out. Please obtain a new session.",
                                    cause = e
                                )
                            }

                            HttpStatusCode.Forbidden -> AccessDeniedException(
                                e.message
                                    ?: "Access denied for requested artifacts, Please verify client configuration in CAT or Omni"
                            )

                            HttpStatusCode.RequestTimeout
                                -> RequestTimeoutException(cause = e)

                            HttpStatusCode.TooManyRequests
                                -> TooManyAttemptsException(cause = e)

                            else -> ServerResponseException(
                                statusCode = e.response.status.value,
                                cause = e.cause
                            )
                        }
                    }

                    is SerializationException -> throw InvalidArtifactException(
                        message = e.toString(),
                        cause = e
                    )

                    else -> throw e
                }
            }
        }
    }

    /**
     * Returns false when the session is invalidated or when minFraction is 100 or more. Otherwise
     * it compares remainingRatio against minFraction, so both must be on the same scale.
     */
    override fun hasRemainingLifetime(minFraction: Double): Boolean {
        return !invalidated && minFraction < 100 && refreshToken.remainingRatio() >= minFraction
    }

    /**
     * Throws at once if the session is already invalidated. A revocation failure that is neither
     * 401 nor 403 is mapped and rethrown, and so is any non-HTTP failure; in those cases the local
     * session is kept.
     */
    override suspend fun logout() {
        withContext(Dispatchers.IO) {
            if (invalidated) {
                throw InvalidSessionException("Cannot log out: session is already invalidated")
            }

            try {
                async {
                    httpClient.submitForm(
                        url = serviceConfiguration.revocationEndpoint,
                        formParameters = parameters {
                            // Token to revoke
                            append("token", refreshToken.value)

                            // Token type hint
                            append("token_type_hint", "central_refresh_token")

                            // Client Id
                            append("client_id", clientId)
                        }
                    ).ensureSuccess()
                }.await()
            } catch (httpEx: Exception) {
                when (httpEx) {
                    is ResponseException -> {
                        // Unauthorized and Forbidden are tolerated; the local session is cleared below.
                        if (httpEx.response.status !in listOf(
                                HttpStatusCode.Unauthorized,
                                HttpStatusCode.Forbidden
                            )
                        ) {
                            throw httpEx.mapHttpException()
                        }
                    }

                    else -> throw httpEx
                }
            }

            // Reached only after a successful revocation or a tolerated 401 or 403, so local data
            // is removed only when the server side is gone or refused.
            persistSession()
        }
    }

    /**
     * Passing the getArtifacts() instance itself is what lets token::refresh through the identity
     * check in fetchArtifacts. A response without a refresh token throws InvalidSessionException,
     * which also stops the background retries.
     */
    override suspend fun exchangeRefreshToken() {
        withContext(Dispatchers.IO) {
            val response = fetchArtifacts(artifacts = getArtifacts())
            val token = response.toRefreshToken()
                ?: throw InvalidSessionException("Invalid artifact response (missing field: refresh token)")

            mutex.withLock {
                refreshToken = token

                // refreshedAt is set before encoding, so the stored metadata carries the new
                // refresh time.
                sessionMetadata.refreshedAt = AuthorizationTime.now()

                // The metadata is written before the token. Both writes happen under the mutex,
                // after the in-memory token has already been swapped.
                sessionStore.put(sessionMetadata.metadataKey,
                    JsonFormat.json.encodeToString(
                        SessionMetadata.serializer(),
                        sessionMetadata
                    ))

                sessionStore.put(sessionMetadata.refreshTokenKey, JsonFormat.json.encodeToString(
                    Token.serializer(), token
                ))
            }
        }
    }

    /**
     * Despite its name, this erases the session. invalidated is set first, so hasValidSession,
     * isRefreshDue and fetchArtifacts reject the session even while the removals are running. The
     * keyPair field stays in memory, but the invalidated check blocks its use.
     */
    suspend fun persistSession() {
        withContext(Dispatchers.IO) {
            invalidated = true
            sessionStore.remove(sessionMetadata.refreshTokenKey)
            sessionStore.remove(sessionMetadata.idTokenKey)
            sessionStore.remove(sessionMetadata.kidKey)
            sessionStore.remove(sessionMetadata.metadataKey)

            // Remove key set from storage
            keyStore.clearEphemeralKey(context, kid)
        }
    }

    /**
     * Checks if there is a valid session.
     *
     * @return `true` if the session is not invalidated and has not expired, otherwise `false`.
     */
    fun hasValidSession(): Boolean = !invalidated && !refreshToken.isExpired()

    /**
     * A ServiceConfigurationDocumentModel must provide catConfiguration.batchEndpoint, or this
     * throws NotImplementedError. Any other configuration type falls back to baseUrl followed by
     * /api/v1/multi, with no slash handling.
     */
    private fun resolveArtifactEndpoint(): String = (serviceConfiguration as?
            ServiceConfigurationDocumentModel)?.let {
        (it.catConfiguration?.batchEndpoint
            ?: throw NotImplementedError(
                "The service doesn't implement an artifact endpoint"
            ))
    } ?: (serviceConfiguration.baseUrl + "/api/v1/multi")


    /**
     * Inspects only the tokens::exchange array of the response. Each element must either carry a
     * rejection or have both token and expireAt.
     */
    private fun validateArtifactResponse(
        rootJsonObject: JsonObject,
        responseJson: ArtifactResponse
    ) {
        val missingClaims = mutableSetOf<String>()
        var hasRejections = false

        responseJson
            .artifacts["tokens::exchange"]
            ?.jsonArray?.let { jsonElements ->
                try {
                    // A decode failure becomes InvalidSessionException, not
                    // InvalidArtifactException. The InvalidArtifactException thrown inside the
                    // loop passes through the else branch unchanged.
                    jsonElements.forEach { jsonElement ->
                        val exchangeToken = JsonFormat.json.decodeFromJsonElement(
                            ExchangeToken.serializer(),
                            jsonElement
                        )

                        // hasRejections is set for any rejection, even one whose require list is
                        // null or empty. That case later ends in "Rejection with empty claims".
                        exchangeToken.rejection?.let { rejection ->
                            hasRejections = true

                            rejection
                                .require?.takeUnless { it.isEmpty() }?.forEach {
                                    it.claims?.let { claims ->
                                        missingClaims.addAll(claims)
                                    }
                                }
                        }

                        // Check that in case the rejection is null
                        // the token and expireAt fields are not null as well.
                        if (exchangeToken.rejection == null &&
                            (exchangeToken.token == null ||
                                    exchangeToken.expireAt == null)
                        ) {
                            throw InvalidArtifactException(
                                "Exchange token or expiration info is missing"
                            )
                        }
                    }
                } catch (jsonEx: Exception) {
                    when (jsonEx) {
                        is SerializationException -> throw InvalidSessionException(
                            "JSON serialization failed",
                            cause = jsonEx
                        )

                        else -> throw jsonEx
                    }
                }
            }

        // Check that the request artifacts match with the response
        val requestExchangeTokens = rootJsonObject["tokens::exchange"]

        val responseExchangeTokens = responseJson.artifacts["tokens::exchange"]

        // Counts are compared only when both sides are JSON arrays, and only after the per-element
        // checks, so an element error takes priority. For example, a request with 3 exchange
        // entries and a response with 2 throws here.
        if (requestExchangeTokens is JsonArray && responseExchangeTokens is JsonArray &&
            requestExchangeTokens.size != responseExchangeTokens.size
        ) {
            throw InvalidArtifactException(
                "Mismatch between the request and response artifact count"
            )
        }

        // Rejections are reported last, after the count check. Claims are merged into a set, so
        // rejections requiring [email] and [email, phone] yield {email, phone}.
        if (hasRejections) {
            if (missingClaims.isEmpty()) {
                throw InvalidArtifactException(
                    "Rejection with empty claims"
                )
            }

            throw RegistrationRequiredException(
                requiredUserInfo = missingClaims
            )
        }
    }
}
