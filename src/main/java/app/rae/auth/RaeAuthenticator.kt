package app.rae.auth

import r10.one.auth.Token

/** Gets RAE access tokens for a session. */
internal interface RaeAuthenticator {
    /** An access token for the service, scopes and audience [configure] sets. */
    suspend fun accessToken(configure: RaeConfigurationBuilder.() -> Unit): Token
}
