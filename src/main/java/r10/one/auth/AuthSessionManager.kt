package r10.one.auth

import io.ktor.client.plugins.ResponseException
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.security.keystore.UserNotAuthenticatedException
import androidx.fragment.app.FragmentActivity
import app.browser.BrowserDetector
import app.browser.CustomTabsBinder
import auth.support.SessionStore
import auth.support.AuthClient
import auth.support.AuthException
import auth.support.AuthRequestHelper
import auth.support.AuthSettings
import auth.support.AuthenticationRequiredException
import auth.support.ConfigLoadException
import auth.support.DefaultKeyProvider
import auth.support.EncryptedPreferenceStore
import auth.support.InMemoryKeyValueStore
import auth.support.InvalidArtifactException
import auth.support.InvalidRequestException
import auth.support.InvalidSessionException
import auth.support.PendingAuthorization
import auth.support.PendingSession
import auth.support.PromptOption
import auth.support.Session
import auth.support.UnsupportedBrowserException
import auth.support.buildSignedClaims
import auth.support.mapHttpException
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import net.calbetor.ensureSuccess
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.KeystoreMasterKey
import r10.one.auth.internal.openid.authorization.AuthorizationError
import r10.one.auth.internal.openid.authorization.AuthorizationLauncher
import r10.one.auth.internal.openid.authorization.AuthorizationRequest
import r10.one.auth.internal.openid.authorization.AuthorizationResponse
import r10.one.auth.internal.openid.authorization.ClockProvider
import app.resource.DefaultScope
import app.resource.ResourceCache
import time.Clock
import app.util.CredentialStore
import app.util.JsonFormat
import app.util.refreshIfNeeded
import java.net.URISyntaxException
import java.security.UnrecoverableKeyException

/**
 * The keyStore constructor argument is only used to build the master-key provider for the
 * encrypted store; authorize, createSession and startAuthorization pass KeystoreMasterKey or their
 * own arguments instead.
 */
internal class AuthSessionManager(
    private val context: Context,
    val clientId: String,
    private val clockSkew: Double,
    serviceConfigurationProvider: ConfigSource,
    val securityPolicy: AuthSettings,
    val coroutineScope: CoroutineScope = DefaultScope,
    private val httpClient: HttpClient,
    keyStore: CredentialStore = KeystoreMasterKey
) : AuthClient {
    /**
     * Assigned exactly once in init and then handed to every AuthSession, so all sessions read and
     * write the same storage.
     */
    private val sessionStore: SessionStore
    /**
     * Wraps the provider's load function, so awaitValue can suspend until a value exists while
     * currentValue reads whatever is cached right now.
     */
    private val configCache = ResourceCache(
        "service configuration",
        coroutineScope,
        serviceConfigurationProvider::load
    )

    init {
        // When noStore is set, no master-key provider is built at all; otherwise the policy's
        // maxAge and stale values go to DefaultKeyProvider together with the key store.
        sessionStore = if (securityPolicy.noStore) {
            InMemoryKeyValueStore()
        } else {
            val masterKeyProvider = DefaultKeyProvider(
                context,
                keyStore,
                securityPolicy.maxAge,
                securityPolicy.stale
            )
            EncryptedPreferenceStore(
                context,
                masterKeyProvider
            )
        }
    }

    /**
     * Does not wait for loading: if the cache has no value yet, it throws ConfigLoadException with
     * no cause instead of suspending like loadConfiguration.
     */
    val configuration: OpenIdConfiguration
        get() = configCache.currentValue as OpenIdConfiguration?
            ?: throw ConfigLoadException("", null)

    /**
     * The configuration is loaded first, so a failed load surfaces as ConfigLoadException before
     * any storage is read; restoreSession's InvalidRequestException passes through unchanged.
     */
    override suspend fun authorize(request: SessionRequest): Session {
        // 1. Get service configuration
        val configuration = loadConfiguration()

        // 2. Restore session and refresh it if expired
        return try {
            restoreSession(
                request,
                configuration,
                sessionStore,
                KeystoreMasterKey
            ).also {
                // also returns the same session object, so any refresh happens on the instance
                // that the caller receives.
                refreshIfExpired(it)
            }
        } catch (e: UserNotAuthenticatedException) {
            throw AuthenticationRequiredException(e)
        }
    }

    /**
     * Storage is written before the configuration is loaded, so a configuration failure at step 3
     * comes after the entries already exist in sessionStore.
     */
    override suspend fun createSession(pendingSession: PendingSession): Session {
        //1. Get crypto keyStore
        val cryptoKeyStore = KeystoreMasterKey

        // 2. Store session
        val sessionMetadata = try {
            storeSession(
                pendingSession,
                sessionStore,
                ClockProvider.systemClock(),
                cryptoKeyStore
            )
        } catch (e: UserNotAuthenticatedException) {
            throw AuthenticationRequiredException(e)
        }

        // 3. Get service configuration (load from cache)
        val configuration = loadConfiguration()

        return AuthSession(
            context,
            configuration,
            pendingSession.request,
            pendingSession.refreshToken,
            IDToken(pendingSession.idToken),
            keyStore = cryptoKeyStore,
            sessionStore = sessionStore,
            clientId = clientId,
            kid = pendingSession.kid,
            sessionMetadata = sessionMetadata,
            coroutineScope = coroutineScope,
            httpClient = httpClient,
        )
    }

    override suspend fun startAuthorization(
        request: SessionRequest,
        activity: FragmentActivity,
        pending: PendingAuthorization
    ) {
        // 1. Look for install custom tabs enabled browser
        val packageManager = context.packageManager

        // Fails before any key pair or PendingIntent is created when no suitable browser is found.
        val resolvedBrowser = BrowserDetector.getDefaultBrowser(packageManager) ?: throw UnsupportedBrowserException()

        return performAuthorization(
            activity,
            AuthorizationLauncher(resolvedBrowser),
            CustomTabsBinder(activity, resolvedBrowser),
            request,
            pending
        )
    }

    /**
     * Returns early while the session still has lifetime left after clockSkew is taken into
     * account; a refresh failure becomes InvalidRequestException, and the original exception is
     * not attached as its cause.
     */
    private suspend fun refreshIfExpired(session: Session) {

        if (session.hasRemainingLifetime(this.clockSkew)) return

        try {
            session.refreshIfNeeded()
        } catch (e: InvalidSessionException) {
            throw InvalidRequestException("Stored app session cannot be refreshed")
        }
    }

    /**
     * Suspends until the cache has a value, and wraps any AuthException from loading in
     * ConfigLoadException so callers see a single failure type.
     */
    suspend fun loadConfiguration(): OpenIdConfiguration {
        return try {
            configCache.awaitValue() as OpenIdConfiguration
        } catch (e: AuthException) {
            throw ConfigLoadException("", e)
        }
    }

    /**
     * Used inside sequence {} to collect only the names of values that are null, for the error
     * message below.
     */
    private suspend fun SequenceScope<String>.yieldIfNull(value: Any?, name: String) {
        if (value == null) yield(name)
    }

    /**
     * May return an invalid session - must be checked
     */
    fun restoreSession(
        request: SessionRequest,
        configuration: OpenIdConfiguration,
        sessionStore: SessionStore,
        keyStore: CredentialStore
    ): Session {

        try {
            val session = sessionStore
                .keys()
                .asSequence()
                .filter { key -> key.contains("metadata") }
                .mapNotNull { key ->
                    sessionStore.get(key)?.let { JsonFormat.json.decodeFromString(SessionMetadata.serializer(), it) }
                }.filter {
                    // The master key is fetched again for each candidate, so an
                    // UnrecoverableKeyException here reaches the catch below, which wipes both the
                    // key and the storage.
                    it.matches(this.clientId, request, keyStore.getMasterKey(context))
                }.maxByOrNull { it.createdAt }
                ?.let { metaData ->
                    val refreshToken = sessionStore.get(metaData.refreshTokenKey)
                    val idToken = sessionStore.get(metaData.idTokenKey)
                    val kid = sessionStore.get(metaData.kidKey)

                    // Example: refreshToken present but idToken and kid null yields "idToken" and
                    // "kid", so the message ends with "idToken, kid".
                    if (
                        refreshToken == null || idToken == null || kid == null
                    ) throw InvalidRequestException("Session could not be constructed. Values missing from session storage: " + sequence {

                        yieldIfNull(refreshToken, name = "refreshToken")
                        yieldIfNull(idToken, name = "idToken")
                        yieldIfNull(kid, name = "kid")

                    }.joinToString(", "))

                    // The refresh token was stored as JSON of Token by storeSession, so it is
                    // decoded here, while the ID token is stored as a raw string.
                    AuthSession(
                        context,
                        configuration,
                        request,
                        refreshToken = JsonFormat.json.decodeFromString(Token.serializer(), refreshToken),
                        IDToken(idToken),
                        keyStore,
                        sessionStore,
                        clientId,
                        kid = kid,
                        sessionMetadata = metaData,
                        coroutineScope = coroutineScope,
                        httpClient = httpClient,
                    )
                }

            // The message here covers the case where no stored metadata matched the request.
            return session ?: throw InvalidRequestException("Session object could not be constructed")
        } catch (e: NullPointerException) {
            // Clear session storage to start over.
            sessionStore.keys().forEach { sessionStore.remove(it) }
            throw InvalidRequestException(
                "Unexpected error during session build: a variable returned null. " +
                        "Application's session storage cleared.", e
            )
        } catch (e: UnrecoverableKeyException) {
            // Delete keystore to start over.
            keyStore.clearMasterKey(context)
            // Every key in the store is removed, not only the entries that belong to this client
            // or request.
            sessionStore.keys().forEach { sessionStore.remove(it) }
            throw InvalidRequestException(
                "Keys could not be retrieved from the device's keystore. Application's session " +
                        "storage cleared.", e
            )
        }
    }

    /**
     * The master key signs the ID-token claim (and the hint claim, when the request has an
     * idToken) inside the metadata, and restoreSession later checks them through matches with the
     * same key. clock.now() becomes createdAt, which restoreSession uses to choose the newest
     * session. The metadata entry is written last, so restoreSession, which finds sessions only
     * through metadata keys, sees a session only after its token and kid entries are in place.
     */
    fun storeSession(
        pendingSession: PendingSession,
        storage: SessionStore,
        clock: Clock,
        keyStore: CredentialStore
    ): SessionMetadata {
        // Exceptions from fetching the key propagate; createSession turns
        // UserNotAuthenticatedException into AuthenticationRequiredException.
        val privateKey = keyStore.getMasterKey(context)

        // Use default keys from keyStore to build signed claims
        val sessionMetadata = SessionMetadata(
            this.clientId,
            pendingSession.request.preferredAccount,
            IDToken(pendingSession.idToken).buildSignedClaims(
                SessionMetadata.idTokenClaim,
                privateKey
            ),
            pendingSession.request.idToken?.let { idTokenHint ->
                idTokenHint.buildSignedClaims(
                    SessionMetadata.idTokenHintClaim,
                    privateKey
                )
            },
            clock.now()
        )
        val refreshTokenKey = sessionMetadata.refreshTokenKey
        storage.put(refreshTokenKey, JsonFormat.json.encodeToString(Token.serializer(), pendingSession.refreshToken))
        storage.put(sessionMetadata.idTokenKey, pendingSession.idToken)

        storage.put(sessionMetadata.kidKey, pendingSession.kid)

        storage.put(sessionMetadata.metadataKey, JsonFormat.json.encodeToString(SessionMetadata.serializer(), sessionMetadata))

        return sessionMetadata
    }

    /**
     * An error parameter short-circuits to an error intent with no state check. Otherwise the
     * state check fails if the request had no state but the response has one, or if the request
     * had a state that differs from the response. Example: request "a" with response null fails;
     * both null passes.
     */
    private fun buildResultIntent(
        uri: Uri,
        request: AuthorizationRequest,
    ): Intent {

        if (uri.queryParameterNames.contains("error")) {
            return AuthorizationError.fromUri(uri).toIntent()
        }

        // Redirect intent from the Provider.
        val response = AuthorizationResponse.Builder(request).fromUri(uri).build()

        return if (
            (request.state == null && response.state != null) ||
            (request.state != null && request.state != response.state)
        ) {
            // State check fails.
            AuthorizationError.ErrorCode.STATE_MISMATCH.exception.toIntent()
        } else {

            // The raw redirect URI is attached as the intent data, so the receiver can read the
            // original parameters alongside the parsed response.
            response.toIntent().apply {
                // Propagate the data (uri)
                data = uri
            }
        }
    }

    /**
     * Default arguments are evaluated before the body runs, and the default encryptor reads the
     * configuration property, which throws unless the configuration cache already holds a value.
     */
    internal suspend fun performAuthorization(
        activity: FragmentActivity,
        authorizationLauncher: AuthorizationLauncher,
        customTabsFactory: CustomTabsBinder,
        request: SessionRequest,
        pending: PendingAuthorization,
        authHelper: AuthRequestHelper = AuthRequestHelper(),
        encryptor: LegacyCredentialEncryptor = LegacyCredentialEncryptor(
            configuration,
            clientId,
            httpClient
        ),
        keyStore: CredentialStore = KeystoreMasterKey
    ) {

        // Create the sendIntent that will be called by the TokenRequestService receiver
        val sendIntent = Intent(activity, TokenRequestService::class.java)
        // The ephemeral key's kid goes to the token service through the extras, and the whole pair
        // goes to the request builder, so both sides refer to the same key.
        val keyPair = keyStore.createEphemeralKeyPair(context)
        sendIntent.putExtras(
            Bundle().also {
                it.putString("key_client_id", this@AuthSessionManager.clientId)
                it.putString("key_ephemeral_kid", keyPair.kid)
                // The caller's completion intent travels inside the service intent, so the service
                // can report back after the token exchange.
                it.putParcelable("key_pending_intent", pending.complete)
                it.putString(
                    "json",
                    Json.encodeToString(SessionRequest.serializer(), request)
                )
            })

        // FLAG_ONE_SHOT lets the PendingIntent fire once; FLAG_MUTABLE lets the sender fill in the
        // result intent built by buildResultIntent or the launcher.
        val pendingIntent = android.app.PendingIntent.getService(
            activity,
            0,
            sendIntent,
            (android.app.PendingIntent.FLAG_ONE_SHOT or android.app.PendingIntent.FLAG_MUTABLE)
        )

        val authRequest = authHelper.buildAuthorizationRequest(
            this.clientId,
            this.configuration,
            request,
            activity,
            pending,
            encryptor,
            keyPair
        )

        when {
            // With prompt NONE, no UI is shown: the authorization URL is fetched directly and its
            // redirect Location is treated as the result.
            pending.requiredPrompts.contains(PromptOption.NONE) -> {
                try {
                    val httpResponse = httpClient.get(authRequest.toString())

                    // Both a 2xx status and a 302 are read for a Location header; any other status
                    // goes to ensureSuccess. For example, a 200 without Location throws
                    // InvalidArtifactException.
                    if (!httpResponse.status.isSuccess() && httpResponse.status.value != 302) {
                        httpResponse.ensureSuccess()
                    } else {
                        val location =
                            httpResponse.headers[HttpHeaders.Location]
                                ?: throw InvalidArtifactException("Missing location header in server response")

                        val uri = try {
                            Uri.parse(location)
                        } catch (e: URISyntaxException) {
                            throw InvalidArtifactException(
                                "Location Header URI could not be parsed",
                                e
                            )
                        }

                        authHelper.sendCompletion(
                            pendingIntent,
                            activity,
                            buildResultIntent(
                                uri,
                                authRequest
                            )
                        )
                    }
                } catch (exception: ResponseException) {
                    // A ResponseException with status 302 is rethrown unchanged; every other
                    // status is converted through mapHttpException.
                    if (exception.response.status.value == 302) {
                        throw exception
                    } else {
                        throw exception.mapHttpException()
                    }
                }
            }
            else -> {
                // 3. Open browser interface (custom tabs)
                val customTabsIntent = customTabsFactory
                    .createSession(authRequest.toUri())
                    .setToolbarColor(0xff000000.toInt())
                    .build().apply {
                        // The referrer names this app's package as an android-app URI, so the
                        // browser tab reports which app opened it.
                        intent.putExtra(
                            Intent.EXTRA_REFERRER,
                            Uri.parse("android-app://${context.applicationContext.packageName}")
                        )
                    }
                // 4. Handle user interaction with the entry point screen
                authorizationLauncher.launch(
                    customTabsIntent,
                    authRequest,
                    activity,
                    pendingIntent,
                    pendingIntent,
                )
            }
        }
    }
}
