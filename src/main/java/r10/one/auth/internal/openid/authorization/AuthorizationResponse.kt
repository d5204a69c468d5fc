/*
 * Built by the launcher from the redirect URI, carried as JSON in an intent together with its full
 * request, and read back by fromIntent on the receiving side. createTokenExchangeRequest then
 * pairs the code with the request's redirect URI and verifier to form the token request sent to
 * the configuration's token endpoint.
 */
package r10.one.auth.internal.openid.authorization

import android.content.Intent
import android.net.Uri
import app.auth.token.TokenRequest
import app.codec.Base64Codec
import net.brimeza.params.AdditionalParamsExtractor
import org.json.JSONObject

/**
 * The answer of the authorization endpoint to [request]: its state and authorization code.
 */
class AuthorizationResponse private constructor(
    val request: AuthorizationRequest,
    val state: String?,
    val authorizationCode: String?,
    val additionalParameters: Map<String, String>,
) {
    /** SHA-256 of the code, the nonce a client assertion is bound to. */
    val hashedCode: String?
        get() = authorizationCode?.let { Base64Codec.encode(AuthorizationRequest.sha256(it)) }

    /** The token request that redeems the code, with [additionalParameters] added. */
    fun createTokenExchangeRequest(additionalParameters: Map<String, String>): TokenRequest {
        // linkedMapOf keeps the insertion order. checkNotNull throws IllegalStateException when
        // the redirect carried no code.
        val params = linkedMapOf(
            "grant_type" to "authorization_code",
            "code" to checkNotNull(authorizationCode) { "No authorization code" },
            "redirect_uri" to request.redirectUri.toString(),
        )
        // Sent only when the original request had a verifier, and so only when a challenge went
        // out in its URL.
        request.codeVerifier?.let { params["code_verifier"] = it }
        // The caller's entries are added last, so one with a built-in name such as redirect_uri
        // overwrites the value set above.
        params.putAll(additionalParameters)
        return TokenRequest(request.configuration, request.clientId, params)
    }

    /**
     * Embeds the whole request JSON, so fromIntent can rebuild the request without any other
     * state.
     */
    fun toIntent(): Intent = Intent().putExtra(
        EXTRA_RESPONSE,
        JSONObject()
            .put("request", request.toJson())
            .putOpt("state", state)
            .putOpt("code", authorizationCode)
            .put("additionalParameters", JSONObject(additionalParameters))
            .toString()
    )

    class Builder(private val request: AuthorizationRequest) {
        private var state: String? = null
        private var authorizationCode: String? = null
        private var additionalParameters: Map<String, String> = emptyMap()

        fun fromUri(uri: Uri) = apply {
            state = uri.getQueryParameter("state")
            authorizationCode = uri.getQueryParameter("code")
            // Every other query parameter, except the names in BUILT_IN_PARAMS, is kept as an
            // additional parameter.
            additionalParameters = AdditionalParamsExtractor.extractQueryParams(uri, BUILT_IN_PARAMS)
        }

        fun build() = AuthorizationResponse(request, state, authorizationCode, additionalParameters)
    }

    companion object {
        const val EXTRA_RESPONSE = "r10.one.auth.internal.openid.authorization.AuthorizationResponse"
        /**
         * Response names kept out of additionalParameters; a set separate from the request's own.
         */
        private val BUILT_IN_PARAMS = setOf("state", "code", "token_type", "id_token", "scope")

        /** The response an intent from [toIntent] carries, or null when it carries none. */
        fun fromIntent(intent: Intent): AuthorizationResponse? {
            // Null only when the extra is absent; a malformed extra makes the JSONObject
            // constructor throw.
            val json = intent.getStringExtra(EXTRA_RESPONSE)?.let(::JSONObject) ?: return null
            val additional = json.getJSONObject("additionalParameters")
            return AuthorizationResponse(
                AuthorizationRequest.fromJson(json.getJSONObject("request")),
                json.optString("state").ifEmpty { null },
                json.optString("code").ifEmpty { null },
                additional.keys().asSequence().associateWith { additional.getString(it) },
            )
        }
    }
}
