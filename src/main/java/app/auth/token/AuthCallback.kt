/*
 * The callback interface through which a token exchange reports back to its caller.
 */
package app.auth.token

import r10.one.auth.internal.openid.authorization.AuthorizationError

/** Receives the result of a token request: a response or an error, never both. */
interface AuthCallback {
    fun onAuthResult(response: TokenResponse?, authorizationException: AuthorizationError?)
}
