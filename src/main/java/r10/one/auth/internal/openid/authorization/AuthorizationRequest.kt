/*
 * The Builder draws a random state and code verifier by default and strips built-in names from the
 * extra parameters; build then fixes the values. toUri turns them into the authorization URL,
 * deriving the challenge from the verifier. toJson and fromJson carry the whole request through an
 * intent, so the response can redeem the code with the same verifier and redirect URI.
 */
package r10.one.auth.internal.openid.authorization

import android.net.Uri
import app.codec.Base64Codec
import net.brimeza.params.AdditionalParamsExtractor
import net.brimeza.params.ScopeJoiner
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * An OAuth 2.0 / OpenID Connect authorization request with PKCE (S256).
 */
class AuthorizationRequest private constructor(
    val configuration: AuthorizationServiceConfiguration,
    val clientId: String,
    val responseType: String,
    val redirectUri: Uri,
    val scope: String?,
    val state: String?,
    val codeVerifier: String?,
    val prompt: String?,
    val loginHint: String?,
    val additionalParameters: Map<String, String>,
) {
    /**
     * Computed on every read: the SHA-256 of the verifier's ASCII bytes, encoded by Base64Codec.
     * It is null when no verifier is set, and then the URL carries no challenge.
     */
    val codeChallenge: String?
        get() = codeVerifier?.let { Base64Codec.encode(sha256(it)) }

    /**
     * Appends to whatever query the endpoint already has, in a fixed order, leaving out null
     * values.
     */
    fun toUri(): Uri = configuration.authorizationEndpoint.buildUpon().apply {
        appendQueryParameter("client_id", clientId)
        appendQueryParameter("response_type", responseType)
        appendQueryParameter("redirect_uri", redirectUri.toString())
        scope?.let { appendQueryParameter("scope", it) }
        state?.let { appendQueryParameter("state", it) }
        prompt?.let { appendQueryParameter("prompt", it) }
        loginHint?.let { appendQueryParameter("login_hint", it) }
        codeChallenge?.let {
            appendQueryParameter("code_challenge", it)
            appendQueryParameter("code_challenge_method", "S256")
        }
        // Extra parameters come last, in the map's iteration order.
        additionalParameters.forEach { (name, value) -> appendQueryParameter(name, value) }
    }.build()

    override fun toString() = toUri().toString()

    /**
     * Holds the verifier as is, since the token request later sends it in that form; fromJson
     * reads back the same key names.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("configuration", configuration.toJson())
        .put("clientId", clientId)
        .put("responseType", responseType)
        .put("redirectUri", redirectUri.toString())
        .putOpt("scope", scope)
        .putOpt("state", state)
        .putOpt("codeVerifier", codeVerifier)
        .putOpt("prompt", prompt)
        .putOpt("loginHint", loginHint)
        .put("additionalParameters", JSONObject(additionalParameters))

    class Builder(
        private val configuration: AuthorizationServiceConfiguration,
        private val clientId: String,
        private val responseType: String,
        private val redirectUri: Uri,
    ) {
        private var scope: String? = null
        // 16 fresh random bytes per builder, so each request has its own state unless setState
        // replaces or clears it.
        private var state: String? = randomString(16)
        // setCodeVerifier with null drops PKCE: the URL then has no challenge, and the token
        // request has no code_verifier.
        private var codeVerifier: String? = randomString(64)
        private var prompt: String? = null
        private var loginHint: String? = null
        private var additionalParameters: Map<String, String> = emptyMap()

        // The scopes are handed to ScopeJoiner as given, null included, and its result replaces
        // any earlier scope.
        fun setScopes(scopes: Iterable<String>?) = apply { scope = ScopeJoiner.joinScopes(scopes) }

        fun setState(value: String?) = apply { state = value }

        fun setCodeVerifier(value: String?) = apply { codeVerifier = value }

        fun setPrompt(value: String?) = apply { prompt = value }

        fun setLoginHint(value: String?) = apply { loginHint = value }

        fun setAdditionalParameters(parameters: Map<String, String>?) = apply {
            // Replaces earlier extra parameters rather than merging with them. Names in
            // BUILT_IN_PARAMS are filtered out, so they can't duplicate the fields toUri already
            // appends.
            additionalParameters = AdditionalParamsExtractor.filterAdditionalParams(parameters, BUILT_IN_PARAMS)
        }

        fun build() = AuthorizationRequest(
            configuration, clientId, responseType, redirectUri, scope, state,
            codeVerifier, prompt, loginHint, additionalParameters
        )
    }

    companion object {
        internal val BUILT_IN_PARAMS = setOf(
            "client_id", "response_type", "redirect_uri", "scope", "state", "prompt",
            "login_hint", "code_challenge", "code_challenge_method"
        )

        /**
         * A missing required key makes the JSONObject getter throw. An optional string that is
         * absent or empty comes back as null.
         */
        fun fromJson(json: JSONObject): AuthorizationRequest {
            val additional = json.getJSONObject("additionalParameters")
            return AuthorizationRequest(
                AuthorizationServiceConfiguration.fromJson(json.getJSONObject("configuration")),
                json.getString("clientId"),
                json.getString("responseType"),
                Uri.parse(json.getString("redirectUri")),
                json.optString("scope").ifEmpty { null },
                json.optString("state").ifEmpty { null },
                json.optString("codeVerifier").ifEmpty { null },
                json.optString("prompt").ifEmpty { null },
                json.optString("loginHint").ifEmpty { null },
                additional.keys().asSequence().associateWith { additional.getString(it) },
            )
        }

        /**
         * The response uses this too, hashing the authorization code the same way.
         */
        internal fun sha256(value: String): ByteArray =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.US_ASCII))

        /**
         * A new SecureRandom fills size bytes, which the codec then encodes.
         */
        private fun randomString(size: Int): String =
            Base64Codec.encode(ByteArray(size).also { SecureRandom().nextBytes(it) })
    }
}
