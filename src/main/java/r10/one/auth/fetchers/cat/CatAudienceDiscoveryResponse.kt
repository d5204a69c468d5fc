/*
 * Holds an audience discovery response, mapping snake_case JSON keys to the supported methods, the
 * audience name and the token endpoint.
 */
package r10.one.auth.fetchers.cat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatAudienceDiscoveryResponse(
    @SerialName("methods_supported") val methodsSupported: Set<String>,
    @SerialName("audience_name") val audienceName: String,
    @SerialName("token_endpoint") val tokenEndpoint: String,
)
