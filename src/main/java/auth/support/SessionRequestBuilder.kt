/*
 * Accumulates session options and turns them into a SessionRequest. Only scopes and the client
 * assertion provider have setters here; the provider comes from running a configuration block on a
 * fresh ClientAssertionProviderConfig and then calling build.
 */
package auth.support

import r10.one.auth.ClientAssertion
import r10.one.auth.ClientAssertionProvider
import r10.one.auth.LegacyCredential
import r10.one.auth.SessionRequest
import r10.one.auth.idtoken.IDToken

class SessionRequestBuilder {
    private var clientAssertion: ClientAssertion? = null
    private var clientAssertionProvider: ClientAssertionProvider? = null
    private var scopes: Set<String>? = null
    private var redirectUri: String? = null
    private var legacyCredential: LegacyCredential? = null
    private var idToken: String? = null
    private var idTokenHint: String? = null
    private var acrValues: Set<String>? = null

    fun setScopes(scopes: Set<String>?) { this.scopes = scopes }

    fun configure(block: ClientAssertionProviderConfig.() -> Unit) {
        // Each call replaces the earlier provider instead of merging into it.
        clientAssertionProvider = ClientAssertionProviderConfig().apply(block).build()
    }

    /**
     * Arguments follow SessionRequest's parameter order; ID token strings are wrapped in IDToken
     * only when non-null, so unset ones stay null.
     */
    fun build(): SessionRequest = SessionRequest(
        clientAssertion,
        clientAssertionProvider,
        scopes,
        redirectUri,
        legacyCredential,
        idToken?.let { IDToken(it) },
        idTokenHint?.let { IDToken(it) },
        acrValues
    )
}
