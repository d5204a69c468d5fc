/*
 * Maps a token service JSON reply into the access token, its "expires_in" value and scope, all
 * three required.
 */
package r10.one.auth.rae

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
private data class JsonModel(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("scope") val scope: String
)
