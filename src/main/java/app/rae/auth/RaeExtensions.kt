package app.rae.auth

import auth.support.InvalidArtifactException
import auth.support.Session
import r10.one.auth.internal.oauth2.OAuth2TokenResponse

/**
 * Create a [RaeAuthenticator] for this session.
 *
 * @return A new [RaeAuthenticator] for this session.
 */
internal fun Session.createAuthenticator(): RaeAuthenticator {
    return RaeAuthenticatorImpl(this)
}

/**
 * Runs on every token response before it is turned into a Token.
 */
internal fun OAuth2TokenResponse.checkTokenResponse(requestedScope: Set<String>) {
    requireScope("RAE", requestedScope)
    // expiresIn is in seconds: anything above 300, i.e. five minutes, is rejected.
    if (expiresIn > 60 * 5) {
        throw InvalidArtifactException("RAE: Long-lived access tokens are not supported")
    }
}
