/*
 * Maps the JSON keys expire_at, token and rz_cookie onto non-null string fields.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName

data class GetExchangeTokensResponse(
    @SerializedName("expire_at")
    val expireAt: String,

    @SerializedName("token")
    val token: String,

    @SerializedName("rz_cookie")
    val rz: String,
)
