/*
 * Decodes a refresh token setting whose ttl key is kept as a string in maxAge.
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefreshTokenConfiguration(
    @SerialName("ttl") val maxAge: String,
) {

}
