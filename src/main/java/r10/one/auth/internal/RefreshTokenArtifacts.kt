package r10.one.auth.internal

import kotlinx.serialization.json.JsonElement
import r10.one.auth.ArtifactResponse
import r10.one.auth.artifacts
import r10.one.auth.toToken
import auth.support.ArtifactSpecification
import util.catchingNotFound
import util.decodeElement

private val refreshArtifacts = artifacts {
    // The default refresh-token configuration is "365d".
    val specification = ArtifactSpecification("token::refresh", RefreshTokenConfiguration("365d"), RefreshTokenConfiguration.serializer())
    add(specification.customSerializer ?: RefreshTokenConfiguration.serializer(), specification)
}

fun getArtifacts() = refreshArtifacts

fun ArtifactResponse.toRefreshToken() = this.run {
    // Reads the "token::refresh" entry of the payload. A missing entry is handled by
    // catchingNotFound.
    payload.catchingNotFound { toToken(decodeElement(TokenResponseModel.serializer(), payload["token::refresh"] as JsonElement)) }
}
