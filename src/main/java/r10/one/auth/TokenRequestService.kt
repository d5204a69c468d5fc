/*
 * Finishes an authorization-code login in the background. Each start intent carries a serialized
 * SessionRequest, either an authorization response or an error JSON, and a PendingIntent to reply
 * through. With a code, a client id and a stored ephemeral key, the service may first ask an
 * external component for a client assertion over a broadcast round trip. It then exchanges the
 * code for tokens, and ExchangeResultCallback turns the result into a PendingSession or an error.
 * With an error JSON, it maps the OAuth error string to an exception. Replies carry
 * "r10.pendingSession" or "r10.error" extras.
 */
package r10.one.auth

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.KeystoreMasterKey
import r10.one.auth.internal.openid.authorization.AuthorizationError
import r10.one.auth.internal.openid.authorization.AuthorizationResponse
import auth.support.AccessDeniedException
import auth.support.InvalidArtifactException
import auth.support.InvalidClientException
import auth.support.InvalidRequestException
import auth.support.InvalidSessionException
import auth.support.PendingSession
import auth.support.ServerResponseException
import auth.support.SessionException
import auth.support.UnsupportedRequestException
import app.auth.token.AuthCallback
import app.auth.token.TokenRequestExecutor
import app.auth.token.TokenResponse

/**
 * Coroutines launched here run on Dispatchers.IO, and onDestroy cancels this scope.
 */
internal class TokenRequestService : Service(), CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Passes the provider's reply broadcast back to the suspended requestClientAssertion
     * coroutine. It unregisters itself after the first reply, so later broadcasts on that action
     * no longer reach it.
     */
    private class ClientAssertionReceiver(
        private val request: SessionRequest,
        private val continuation: Continuation<ClientAssertion?>,
        private val service: TokenRequestService
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, or a missing or mistyped extra, resumes with null, and the token
            // exchange then goes ahead without an assertion.
            continuation.resume(
                intent?.run {
                    // The !! holds because this receiver is only created inside the
                    // clientAssertionProvider != null branch of requestClientAssertion.
                    val key = request.clientAssertionProvider!!.clientAssertionExtraKey
                    // API 33 added the typed getParcelableExtra. Older versions use the untyped
                    // call with a safe cast, so an extra of another type gives null instead of
                    // throwing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        getParcelableExtra(key, ClientAssertion::class.java)
                    } else {
                        getParcelableExtra<Parcelable>(key) as? ClientAssertion
                    }
                }
            )
            service.unregisterReceiver(this)
        }
    }

    /**
     * Turns the token endpoint's answer into the reply intent. On success that is a PendingSession
     * built from the request, the access token, the ID token and the ephemeral key's kid; on
     * failure it is a Serializable error under "r10.error".
     */
    private class ExchangeResultCallback(
        private val intent: Intent,
        private val service: TokenRequestService,
        private val request: SessionRequest,
        private val pair: Ed25519KeyPair
    ) : AuthCallback {
        override fun onAuthResult(
            response: TokenResponse?,
            authorizationException: AuthorizationError?
        ) {
            val data = Intent()
            val errorMessage = authorizationException?.error
            // The result counts as success when there is no error or the error has no code string.
            // Even then, a missing response or ID token is reported as InvalidArtifactException.
            if (authorizationException == null || errorMessage == null) {
                val idToken = response?.idToken
                if (response == null || idToken == null) {
                    data.putExtra(
                        "r10.error",
                        InvalidArtifactException(
                            "Server couldn't respond with an access token"
                        )
                    )
                } else {
                    val token = IDToken(idToken)
                    // A response that has an ID token but lacks an access token or expiration time
                    // throws on the !! here.
                    data.putExtra(
                        "r10.pendingSession",
                        PendingSession(
                            request,
                            Token(response.accessToken!!, response.accessTokenExpirationTime!!),
                            idToken,
                            pair.kid
                        )
                    )
                }
            } else {
                with(service) {
                    // For example, "invalid_grant" with a null or empty description gives
                    // InvalidSessionException("invalid_grant: Invalid session"). Any code other
                    // than the three listed falls to InvalidArtifactException.
                    when (errorMessage) {
                        "invalid_grant" ->
                            data.putError(
                                InvalidSessionException(
                                    formatError(errorMessage, authorizationException.errorDescription, "Invalid session")
                                )
                            )

                        "invalid_client", "unauthorized_client" ->
                            data.putError(
                                InvalidClientException(
                                    formatError(errorMessage, authorizationException.errorDescription, "Invalid client")
                                )
                            )

                        else ->
                            data.putError(
                                InvalidArtifactException(
                                    formatError(errorMessage, authorizationException.errorDescription, "Invalid server response")
                                )
                            )
                    }
                }
            }
            // The reply goes through the PendingIntent the caller put in the start intent; without
            // one the result is dropped silently.
            // It goes back to the screen that asked (its onNewIntent), closing the login page
            // above it, not to a new instance of that screen.
            data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.extras?.run {
                // Uses the same API 33 split as the receiver, here for reading the reply
                // PendingIntent.
                val pendingIntent = if (Build.VERSION.SDK_INT >= 33) {
                    getParcelable("key_pending_intent", PendingIntent::class.java)
                } else {
                    getParcelable<Parcelable>("key_pending_intent") as? PendingIntent
                }
                pendingIntent?.send(service, 0, data)
            }
            // The service stops after replying, and also when no PendingIntent was found.
            service.stopSelf()
        }
    }

    /**
     * For example, ("invalid_client", "", "Invalid client") gives "invalid_client: Invalid
     * client", because orDefault treats an empty message like null.
     */
    private fun formatError(error: String, message: String?, default: String): String =
        "${error}: ${message.orDefault(default)}"

    private fun String?.orDefault(default: String): String = if (isNullOrEmpty()) default else this

    /**
     * Uses the same "r10.error" key as the missing-token case in ExchangeResultCallback, so every
     * failure reply carries its exception under one extra.
     */
    private fun Intent.putError(error: Serializable): Intent = putExtra("r10.error", error)

    override fun onDestroy() {
        super.onDestroy()
        // Cancels this service's coroutine scope, so coroutines launched by onStartCommand are
        // cancelled when the service is destroyed.
        cancel()
    }

    /**
     * Asks an external component for a client assertion and suspends until its reply broadcast
     * arrives. It resumes with null right away when the request has no provider. There is no
     * timeout: if no broadcast on resKey arrives, the coroutine stays suspended.
     */
    private suspend fun requestClientAssertion(
        sessionRequest: SessionRequest,
        hashedCode: String?
    ): ClientAssertion? =
        suspendCoroutine {
            if (sessionRequest.clientAssertionProvider != null) {
                // The request is an explicit intent: action reqKey, component pkg/cls, the
                // provider's config under configExtraKey and, when present, the hashed
                // authorization code as "nonce".
                val intent1 = Intent(sessionRequest.clientAssertionProvider.reqKey)
                intent1.component =
                    ComponentName(
                        sessionRequest.clientAssertionProvider.pkg,
                        sessionRequest.clientAssertionProvider.cls
                    )
                // The provider's config must be Serializable for this cast to succeed.
                intent1.putExtra(
                    sessionRequest.clientAssertionProvider.configExtraKey,
                    sessionRequest.clientAssertionProvider.config as Serializable
                )
                if (hashedCode != null) {
                    intent1.putExtra(
                        "nonce",
                        hashedCode
                    )
                }
                // The receiver is registered before startService, so a reply sent quickly by the
                // provider is not missed.
                val ackReceiver = ClientAssertionReceiver(sessionRequest, it, this)
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and above the receiver is registered as not exported, so
                    // broadcasts from other apps are not delivered to it.
                    registerReceiver(
                        ackReceiver,
                        IntentFilter(sessionRequest.clientAssertionProvider.resKey),
                        RECEIVER_NOT_EXPORTED
                    )
                } else {
                    registerReceiver(
                        ackReceiver,
                        IntentFilter(sessionRequest.clientAssertionProvider.resKey)
                    )
                }
                // If startService is refused, the receiver is removed and the exchange continues
                // without an assertion.
                try {
                    startService(intent1)
                } catch (e: IllegalStateException) {
                    unregisterReceiver(ackReceiver)
                    it.resume(null)
                }
            } else {
                it.resume(null)
            }
        }

    companion object {}

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Reads everything from the start intent before launching the exchange or error reply in a
     * coroutine. The "json" extra must be present, because the cast to String fails on null.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // This is null when the intent carries no authorization response, and then only the error
        // branch can run.
        val oversight = AuthorizationResponse.fromIntent(intent)
        val clientId = intent.getStringExtra("key_client_id")
        val ephemeralKey = intent.getStringExtra(
            "key_ephemeral_kid"
        )
        val requestJson = intent.getStringExtra("json") as String
        val error = intent.extras?.getString("r10.one.auth.internal.openid.authorization.AuthorizationException")
        // Decoding happens before launch, so a malformed "json" extra throws from onStartCommand
        // itself.
        val authRequest = Json.decodeFromString(SessionRequest.serializer(), requestJson)
        // The ephemeral key pair is loaded from the keystore by its kid. Its x value is sent as
        // "r10_cepk", and its kid goes into the PendingSession.
        val ephemeralKeyPair = ephemeralKey?.run {
            KeystoreMasterKey.getEphemeralKeyPair(this, applicationContext)
        }
        launch {
            // The exchange needs all three: an authorization code, a client id and the ephemeral
            // key pair. Without them, the error extra is checked instead.
            if (oversight?.authorizationCode != null && clientId != null && ephemeralKeyPair != null) {
                val clientEphemeralKey = ephemeralKeyPair.x
                // The hashed code is forwarded to the assertion provider as its "nonce".
                val cod = oversight.hashedCode
                val clientAssertion = requestClientAssertion(
                    authRequest, cod
                )
                // With an assertion, client_assertion_type and client_assertion are sent alongside
                // r10_cepk; without one, only r10_cepk is added.
                val request = if (clientAssertion != null) {
                    oversight.createTokenExchangeRequest(
                        mapOf(
                            "client_assertion_type"
                                    to clientAssertion.type,
                            "client_assertion"
                                    to clientAssertion.value,
                            "r10_cepk" to clientEphemeralKey
                        )
                    )
                } else {
                    oversight.createTokenExchangeRequest(
                        mapOf(
                            "r10_cepk" to clientEphemeralKey
                        )
                    )
                }
                // ExchangeResultCallback sends the reply and calls stopSelf, so this branch does
                // not stop the service itself.
                TokenRequestExecutor(
                    request,
                    ExchangeResultCallback(
                        intent,
                        this@TokenRequestService,
                        authRequest,
                        ephemeralKeyPair
                    )
                ).execute()
            } else if (error != null) {
                // The error extra is parsed as a JSON object. Missing fields fall back to "Unknown
                // Description", "Unknown Error" and code -1.
                val errorObject = Json.parseToJsonElement(error)
                val errorMessage = errorObject.jsonObject["errorDescription"]
                    ?.jsonPrimitive
                    ?.content ?: "Unknown Description"
                val errorCode = errorObject.jsonObject["error"]
                    ?.jsonPrimitive
                    ?.content ?: "Unknown Error"
                val code = errorObject.jsonObject["code"]
                    ?.jsonPrimitive
                    ?.int ?: -1
                val callbackIntent = Intent()
                // The checks run in order, so a user-cancelled flow, matched by its numeric code,
                // wins over any error string. For example,
                // {"error":"invalid_scope","errorDescription":"bad"} with another code reaches the
                // prefix rule and gives UnsupportedRequestException("invalid_scope: bad").
                when {
                    code == AuthorizationError.ErrorType.USER_CANCELED_AUTH_FLOW.exception.code ->
                        callbackIntent.putError(SessionException(errorMessage))

                    // server_error and temporarily_unavailable become ServerResponseException with
                    // status 500 and 503 respectively.
                    errorCode == "server_error" ->
                        callbackIntent.putError(
                            ServerResponseException(
                                500,
                                message = "$errorCode: $errorMessage"
                            )
                        )

                    errorCode == "temporarily_unavailable" ->
                        callbackIntent.putError(
                            ServerResponseException(
                                503,
                                message = "$errorCode: $errorMessage"
                            )
                        )

                    errorCode == "access_denied" ->
                        callbackIntent.putError(AccessDeniedException("$errorCode: $errorMessage"))

                    // These four OpenID Connect prompt errors are all reported as
                    // InvalidRequestException.
                    errorCode == "login_required"
                            || errorCode == "interaction_required"
                            || errorCode == "consent_required"
                            || errorCode == "account_selection_required" ->
                        callbackIntent.putError(InvalidRequestException("$errorCode: $errorMessage"))

                    // This catches any code with an "invalid_" or "unsupported_" prefix or a
                    // "_not_supported" suffix, for example "request_not_supported".
                    errorCode.startsWith("invalid_")
                            || errorCode.endsWith("_not_supported")
                            || errorCode.startsWith("unsupported_") ->
                        callbackIntent.putError(
                            UnsupportedRequestException(
                                "$errorCode: $errorMessage"
                            )
                        )

                    else ->
                        callbackIntent.putError(
                            InvalidArtifactException(
                                "$errorCode: $errorMessage"
                            )
                        )
                }
                callbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.extras?.run {
                    val pendingIntent = if (Build.VERSION.SDK_INT >= 33) {
                        getParcelable("key_pending_intent", PendingIntent::class.java)
                    } else {
                        getParcelable<Parcelable>("key_pending_intent") as? PendingIntent
                    }
                    pendingIntent?.send(
                        this@TokenRequestService, 0,
                        callbackIntent
                    )
                }
                // Unlike the exchange branch, the error branch stops the service here, after
                // sending the reply.
                stopSelf()
            }
        }
        // If the process is killed before stopSelf, the system restarts the service and delivers
        // this same intent again, which repeats the exchange or the error reply.
        return START_REDELIVER_INTENT
    }
}
