/*
 * Parses a token endpoint's JSON answer. The Builder takes the JSON through fromJson, which must
 * come before build. build turns expires_in into an absolute time (3600 becomes now plus 3,600,000
 * ms) and hands the remaining fields to the extractor as additional parameters.
 */
package app.auth.token

import net.brimeza.params.AdditionalParamsExtractor
import org.json.JSONException
import org.json.JSONObject

/** The token endpoint's answer to [request]; the expiration time is in epoch milliseconds. */
class TokenResponse(
    val request: TokenRequest,
    val tokenType: String,
    val accessToken: String?,
    val accessTokenExpirationTime: Long?,
    val idToken: String?,
    val refreshToken: String?,
    val scope: String?,
    val additionalParameters: Map<String, String>,
) {
    class Builder(private val request: TokenRequest) {
        /**
         * Unset until fromJson is called, so calling build first throws.
         */
        private lateinit var json: JSONObject

        fun fromJson(json: JSONObject) = apply { this.json = json }

        /** Throws JSONException when token_type is missing. */
        @Throws(JSONException::class)
        fun build(): TokenResponse = TokenResponse(
            request,
            json.getString("token_type"),
            json.optStringOrNull("access_token"),
            if (json.has("expires_in")) System.currentTimeMillis() + json.getLong("expires_in") * 1000 else null,
            json.optStringOrNull("id_token"),
            json.optStringOrNull("refresh_token"),
            json.optStringOrNull("scope"),
            AdditionalParamsExtractor.extractJsonParams(json, BUILT_IN_PARAMS),
        )

        /**
         * An absent field gives null, and a present one is read as a string.
         */
        private fun JSONObject.optStringOrNull(name: String) = if (has(name)) getString(name) else null
    }

    private companion object {
        /**
         * Passed to the extractor as the fields already read into properties.
         */
        val BUILT_IN_PARAMS = setOf(
            "token_type", "access_token", "expires_in", "id_token", "refresh_token", "scope"
        )
    }
}
