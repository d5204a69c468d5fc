/*
 * Gson maps the JSON keys userName, ominiRt and catRt onto these nullable fields.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName

data class RenewTokenResponse(
        @SerializedName("userName") val userName: String?,
        @SerializedName("ominiRt") val ominiRefreshToken: String?,
        @SerializedName("catRt") val catRefreshToken: String?
)
