/*
 * Turns an OAuth2 token JSON body into a response that yields a Token with an absolute expiry and
 * checks the granted scopes. parse decodes through the private serializable model, which defaults
 * a missing scope to empty.
 */
package r10.one.auth.internal.oauth2

import app.util.JsonFormat
import auth.support.AccessDeniedException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import r10.one.auth.Token

@PublishedApi
internal data class OAuth2TokenResponse(
    private val accessToken: String,
    val expiresIn: Long,
    private val scope: String,
) {
    fun toToken(now: Long): Token {
        // expiresIn is multiplied by 1000 before being added to now, so now 5000 and expiresIn 60
        // give validUntil 65000.
        val expiresAt = now + expiresIn * 1000
        return Token(value = accessToken, validUntil = expiresAt, issuedAt = now)
    }

    @Throws(AccessDeniedException::class)
    fun requireScope(audienceDescription: String, requiredScope: Set<String>) {
        // The split is on commas only, with no trimming. An empty scope yields a set holding just
        // the empty string, so any non-empty requirement throws.
        val providedScope = scope.split(",").toSet()
        if (!providedScope.containsAll(requiredScope)) {
            // These are the required entries absent from the grant, which the exception message
            // names.
            val missing = requiredScope - providedScope
            throw AccessDeniedException("Invalid scope requested for $audienceDescription: ${missing.joinToString(", ")}")
        }
    }

    companion object {
        fun parse(json: String) = JsonFormat.json.decodeFromString(JsonSuccessModel.serializer(), json).toResponse()
    }

    @Serializable
    private data class JsonSuccessModel(
        @SerialName("access_token")
        private val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long,
        private val scope: String = "",
    ) {
        fun toResponse() = OAuth2TokenResponse(
            accessToken = accessToken,
            expiresIn = expiresIn,
            scope = scope,
        )
    }

    @Serializable
    private data class JsonErrorModel(
        val error: String,
        @SerialName("error_description")
        val errorDescription: String? = null,
    )
}
