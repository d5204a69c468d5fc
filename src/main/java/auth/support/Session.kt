/*
 * Declares the session contract. The artifacts extension passes its builder block to
 * authRequestConfig and fetches whatever request that returns, so callers can list the artifacts
 * they want inline.
 */
package auth.support

import r10.one.auth.ArtifactResponse
import r10.one.auth.authRequestConfig
import r10.one.auth.idtoken.IDToken

/**
 * A signed-in session of the ID SDK: fetches artifacts (exchange tokens, cookies) with its refresh
 * token, refreshes that token and logs out.
 */
interface Session {
    val idToken: IDToken

    /** True while the refresh token has at least [remainingSecondsThreshold] seconds left. */
    fun isRefreshDue(remainingSecondsThreshold: Long): Boolean

    fun startBackgroundRefresh()

    /**
     * The suspending members must run inside a coroutine, while isRefreshDue and
     * hasRemainingLifetime are plain checks that can be called from anywhere.
     */
    suspend fun fetchArtifacts(artifacts: JsonArtifactBuilder): ArtifactResponse

    /** True while at least [minFraction] percent of the refresh token's lifetime is left. */
    fun hasRemainingLifetime(minFraction: Double): Boolean

    suspend fun logout()

    suspend fun exchangeRefreshToken()
}

/** Fetches the artifacts that [block] adds. */
suspend fun Session.artifacts(block: JsonArtifactBuilder.() -> Unit): ArtifactResponse =
    fetchArtifacts(authRequestConfig(block))
