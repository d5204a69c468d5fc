/*
 * Maps the JSON key access_token to a nullable accessToken.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName

data class GetApicTokenResponse(

    @SerializedName("access_token")
    val accessToken: String?,
)
