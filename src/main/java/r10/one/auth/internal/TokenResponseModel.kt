/*
 * Holds a decoded token response, reading "token" into value and "expire_at" into validUntil
 * through DateSerializer.
 */
package r10.one.auth.internal

import app.util.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Neither property has a default, so a response missing either key fails to decode.
 */
@Serializable
data class TokenResponseModel(
	@Serializable(with=DateSerializer::class)
	@SerialName("expire_at") val validUntil: Date,
	@SerialName("token") val value: String
)
