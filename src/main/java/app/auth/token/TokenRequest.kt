/*
 * Holds what a token exchange needs: the service configuration, the client id and the form
 * parameters.
 */
package app.auth.token

import r10.one.auth.internal.openid.authorization.AuthorizationServiceConfiguration

/** A request to the token endpoint of [configuration]: its form parameters less client_id. */
class TokenRequest(
    private val configuration: AuthorizationServiceConfiguration,
    private val clientId: String,
    private val params: Map<String, String>,
) {
    /**
     * Returns a fresh ordered copy on each call, so callers can change it without changing the
     * request.
     */
    fun params(): MutableMap<String, String> = LinkedHashMap(params)

    fun clientId(): String = clientId

    fun serviceConfiguration(): AuthorizationServiceConfiguration = configuration
}
