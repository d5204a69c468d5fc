/*
 * Declares one refresh-token artifact request with a 365d configuration and decodes the matching
 * entry of an artifact response into a token.
 */
package r10.one.auth.internal

import kotlinx.serialization.json.JsonElement
import r10.one.auth.ArtifactResponse
import r10.one.auth.authRequestConfig
import r10.one.auth.toToken
import auth.support.ArtifactSpecification
import app.util.decodeFromElement
import app.util.decodeOrNull

private val refreshArtifacts = authRequestConfig {
    val specification = ArtifactSpecification("token::refresh", RefreshTokenConfiguration("365d"), RefreshTokenConfiguration.serializer())
    // Falls back to the configuration's own serializer when the specification carries none.
    add(specification.serializer ?: RefreshTokenConfiguration.serializer(), specification)
}

fun getArtifacts() = refreshArtifacts

fun ArtifactResponse.toRefreshToken() = this.run {
    // Reads the same "token::refresh" name registered above.
    artifacts.decodeOrNull { TokenResponseModel.serializer().decodeFromElement(artifacts["token::refresh"] as JsonElement).toToken() }
}
