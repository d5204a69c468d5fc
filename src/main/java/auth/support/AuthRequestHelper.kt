package auth.support

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import r10.one.auth.LegacyCredential
import r10.one.auth.LegacyCredentialEncryptor
import r10.one.auth.OpenIdConfiguration
import r10.one.auth.SessionRequest
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.openid.authorization.AuthorizationRequest
import r10.one.auth.internal.openid.authorization.AuthorizationServiceConfiguration

/**
 * Helper for building authorization requests and handling credential encryption.
 */
internal class AuthRequestHelper {

    /**
     * Adds the encrypted legacy credential and the public key of [keyPair] to the
     * request parameters, if the encryptor returns a response.
     */
    private suspend fun addEncryptedCredential(
        credential: LegacyCredential,
        additionalParameters: MutableMap<String, String>,
        legacyCredentialEncryptor: LegacyCredentialEncryptor,
        keyPair: Ed25519KeyPair
    ) {
        // A null response leaves the parameters unchanged, so the request goes out with neither
        // credential field.
        val response = legacyCredentialEncryptor.encryptLegacyCredential(credential, keyPair)
        if (response != null) {
            additionalParameters["r10_credential"] = response.credential
            // The public key travels with the ciphertext so the receiver can tell which key pair
            // the credential was encrypted with; both keys are set together or not at all.
            additionalParameters["r10_cepk"] = keyPair.x
        }
    }

    /**
     * Builds an OpenID Connect authorization request using the provided parameters.
     *
     * This method constructs an AuthorizationRequest for initiating the OAuth flow.
     * It configures the request with appropriate parameters including scopes, hints,
     * claims, and encrypted credentials.
     *
     * Parameters are included according to OpenID Connect and custom extensions:
     * - `max_age`: Maximum authentication age (set to 365 days)
     * - `id_token_hint`: Previous ID token to prefer logged-in user
     * - `r10_federated_id_token`: Federated ID token
     * - `r10_required_claims`: Specific claims required from the user
     * - `r10_preferred_authentication`: Preferred authentication method
     * - `ui_locales`: Preferred languages for UI
     * - `r10_credential`: Encrypted legacy credential
     * - `r10_cepk`: Public key of the key pair used for the credential encryption
     *
     * @param clientId The OIDC client identifier
     * @param serviceConfiguration OpenID Connect provider configuration containing endpoints
     * @param sessionRequest The original authentication request with user preferences
     * @param activity The activity whose package name forms the redirect URI
     * @param pendingAuthorization The pending authorization with code verifier, prompts and preferred authentication
     * @param legacyCredentialEncryptor Service for encrypting user credentials
     * @param embeddedWalletKey The key pair used for the credential encryption
     * @return Configured AuthorizationRequest ready to be executed
     */
    suspend fun buildAuthorizationRequest(
        clientId: String,
        serviceConfiguration: OpenIdConfiguration,
        sessionRequest: SessionRequest,
        activity: FragmentActivity,
        pendingAuthorization: PendingAuthorization,
        legacyCredentialEncryptor: LegacyCredentialEncryptor,
        embeddedWalletKey: Ed25519KeyPair
    ): AuthorizationRequest {
        val configuration = AuthorizationServiceConfiguration(
            Uri.parse(serviceConfiguration.authorizationEndpoint),
            Uri.parse(serviceConfiguration.tokenEndpoint)
        )
        // 365 days in seconds: 365 × 86400 = 31536000, sent as the string "31536000".
        val additionalParameters = mutableMapOf("max_age" to TimeUnit.DAYS.toSeconds(365L).toString())
        sessionRequest.idToken?.let { additionalParameters["id_token_hint"] = it.raw }
        sessionRequest.federatedToken?.let { additionalParameters["r10_federated_id_token"] = it.raw }
        // Claims are space-separated in one value, so ["email", "phone"] becomes "email phone".
        sessionRequest.requiredUserInfo?.let { additionalParameters["r10_required_claims"] = it.joinToString(" ") }
        pendingAuthorization.requestedAuthenticationMethod?.let {
            additionalParameters["r10_preferred_authentication"] = it
        }
        // Always sent, taken from the device default locale as a BCP 47 tag such as "en-US".
        additionalParameters["ui_locales"] = Locale.getDefault().toLanguageTag()
        // The encryptor runs only when a legacy credential is present; otherwise no encryption
        // call is made.
        if (sessionRequest.legacyCredential != null) {
            addEncryptedCredential(
                sessionRequest.legacyCredential,
                additionalParameters,
                legacyCredentialEncryptor,
                embeddedWalletKey
            )
        }

        val redirectUri = Uri.parse("${activity.packageName}://localhost/oauth-callback")
        // Response type "code" requests an authorization code, which the code verifier below later
        // redeems at the token endpoint.
        val builder = AuthorizationRequest.Builder(configuration, clientId, "code", redirectUri)
            .setScopes(sessionRequest.getScopeOrDefault())
            .setAdditionalParameters(additionalParameters)
        // An empty prompt list leaves prompt unset rather than sending an empty string.
        if (pendingAuthorization.requiredPrompts.isNotEmpty()) {
            builder.setPrompt(pendingAuthorization.requiredPrompts.joinToString(" "))
        }
        sessionRequest.preferredAccount?.let { builder.setLoginHint(it) }
        return builder.build()
    }

    /**
     * Sends an authorization completion intent to process the authentication response.
     *
     * It forwards the response to the PendingIntent for processing.
     *
     * @param sdkCompletionPendingIntent The pending intent for handling the response
     * @param activity The context the intent is sent from
     * @param responseData The intent containing the authorization response
     */
    fun sendCompletion(sdkCompletionPendingIntent: PendingIntent, activity: Context, responseData: Intent) {
        // Request code 0 is passed, and responseData supplies the response extras that reach the
        // pending intent's target.
        sdkCompletionPendingIntent.send(activity, 0, responseData)
    }
}
