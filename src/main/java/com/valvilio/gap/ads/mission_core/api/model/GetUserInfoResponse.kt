package com.valvilio.gap.ads.mission_core.api.model

import annotations.JsonField

/**
 * Points use Long, allowing balances beyond Int range.
 */
data class GetUserInfoResponse(
    @JsonField("memberPoints")
    val points: Long?,

    @JsonField("memberRank")
    val rank: Int?,
)
