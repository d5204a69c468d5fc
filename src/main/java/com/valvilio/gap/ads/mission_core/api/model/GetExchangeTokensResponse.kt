package com.valvilio.gap.ads.mission_core.api.model

import annotations.JsonField

/**
 * Fields are non-null, so every key must appear in the JSON.
 */
data class GetExchangeTokensResponse(
    @JsonField("expire_at")
    val expireAt: String,

    @JsonField("token")
    val token: String,

    @JsonField("rz_cookie")
    val rz: String,
)
