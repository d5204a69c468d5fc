/*
 * A serializable record whose storage keys all derive from clientId and createdAt. Two sessions of
 * one client therefore share keys only when they have the same createdAt, and changing either
 * field moves every key. matches compares a request with the stored fields and re-signs the
 * request's hint with the given key, so the comparison needs the same key that signed
 * idTokenHintClaims.
 */
package r10.one.auth

import auth.support.buildSignedClaims
import claims.ClaimName
import kotlinx.serialization.Serializable
import java.security.Key

/**
 * What is stored beside a session's tokens: whose session it is (client, requested account, claims
 * of its ID token and of the ID token hint, signed with the master key) and where its values are
 * kept. Only the metadata key contains "metadata".
 */
@Serializable
internal class SessionMetadata(
    val clientId: String,
    val account: String?,
    val idTokenClaims: String,
    val idTokenHintClaims: String?,
    val createdAt: Long,
    var refreshedAt: Long? = null,
) {
    /**
     * Example: clientId abc with createdAt 1000 gives a prefix ending in ".abc.1000", and the kid
     * key ends in ".abc.1000.kid".
     */
    private val prefix: String
        get() = "r10.session.$clientId.$createdAt"

    val metadataKey: String
        get() = "$prefix.metadata"

    val refreshTokenKey: String
        get() = "$prefix.refresh_token"

    val idTokenKey: String
        get() = "$prefix.id_token"

    val kidKey: String
        get() = "$prefix.kid"

    /**
     * True when the session belongs to [clientId] and was made for the account and ID token hint
     * [request] names.
     */
    fun matches(clientId: String, request: SessionRequest, key: Key): Boolean =
        clientId == this.clientId &&
            request.preferredAccount == account &&
            request.idToken?.buildSignedClaims(idTokenHintClaim, key) == idTokenHintClaims

    companion object {
        val idTokenClaim = setOf(ClaimName.ISSUER, ClaimName.SUBJECT, ClaimName.AUDIENCE)
        /**
         * matches signs only issuer and subject of the request's hint, so the audience plays no
         * part. A request with no hint matches only a session whose idTokenHintClaims is null.
         */
        val idTokenHintClaim = setOf(ClaimName.ISSUER, ClaimName.SUBJECT)
    }
}
