/*
 * Holds an access token and its issue time as nullable strings, mapped from snake_case JSON keys.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APICAccessToken(
        @Json(name = "access_token")
        var accessToken: String?,
        @Json(name = "issued_at")
        var issuedAt: String?
)
