/*
 * Helpers that build an auth client from a configuration block, sign chosen ID-token claims with
 * HMAC-SHA512, and start authorization with a pending-session setup built from a block.
 */
package auth.support

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.codec.Base64Codec
import app.util.HmacSha512
import java.security.Key
import claims.ClaimName
import r10.one.auth.AuthConfigBuilder
import r10.one.auth.SessionRequest
import r10.one.auth.idtoken.IDToken

internal fun createConfig(context: Context, block: AuthConfigBuilder.() -> Unit): AuthClient {
    val builder = AuthConfigBuilder().apply(block)
    return builder.build(context)
}

internal fun IDToken.buildSignedClaims(
    claims: Set<ClaimName>,
    metadataKey: Key
): String {
    // Each claim becomes claim:value, joined by commas in the set's iteration order; a missing or
    // non-String value prints as null, and the list is bracketed and UTF-8 encoded before signing.
    val claimsStr = claims.joinToString(",") { claim -> "$claim:${this.claims[claim.toString()] as? String}" }
    val signature = HmacSha512(metadataKey).computeMac("[$claimsStr]".toByteArray())
    return Base64Codec.encode(signature)
}

internal suspend fun runSessionRequest(
    client: AuthClient,
    sessionRequest: SessionRequest,
    activity: FragmentActivity,
    block: PendingSessionBuilder.() -> Unit
) {
    val pendingSessionBuilder = PendingSessionBuilder().apply(block)
    client.startAuthorization(sessionRequest, activity, pendingSessionBuilder.build())
}
