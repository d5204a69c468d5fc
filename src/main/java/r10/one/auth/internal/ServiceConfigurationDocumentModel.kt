package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import r10.one.auth.CatConfiguration
import r10.one.auth.OpenIdConfiguration

/**
 * Decoded service configuration document. The optional keys default to null, so a document without
 * them still decodes, while a missing issuer, authorization, token or revocation endpoint key fails
 * decoding.
 */
@Serializable
data class ServiceConfigurationDocumentModel(
	override val issuer: String,
	@SerialName("authorization_endpoint") override val authorizationEndpoint: String,
	@SerialName("token_endpoint") override val tokenEndpoint: String,
	@SerialName("revocation_endpoint") override val revocationEndpoint: String,
	@SerialName("token_authority_uri") private var tokenAuthority: String? = null,
	@SerialName("catConfiguration") var catConfiguration: CatConfiguration? = null,
	@SerialName("scopes_supported") override val supportedScopes: Set<String>? = null,
	@SerialName("claims_supported") override val supportedClaims: Set<String>? = null,
	@SerialName("ui_locales_supported") override val supportedUILocales: Set<String>? = null,
	@SerialName("userinfo_endpoint") override val userInfoEndpoint: String? = null
) : OpenIdConfiguration {
	/**
	 * Taken from token_authority_uri, so it is null whenever the document omits that key.
	 */
	override val baseUrl: String?
		get() = tokenAuthority
}
