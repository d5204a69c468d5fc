/*
 * Token-exchange result; every field defaults to null so missing JSON keys still decode, and
 * expire_at maps to expireAt.
 */
package r10.one.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class ExchangeToken(
    @Serializable(RejectionSerializer::class)
    val rejection: Rejection? = null,
    @SerialName("expire_at")
    val expireAt: String? = null,
    val token: String? = null
)
