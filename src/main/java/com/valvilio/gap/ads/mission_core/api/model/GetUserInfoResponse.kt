/*
 * Maps the JSON keys memberPoints and memberRank to nullable points and rank.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName

data class GetUserInfoResponse(
    @SerializedName("memberPoints")
    val points: Long?,

    @SerializedName("memberRank")
    val rank: Int?,
)
