package com.valvilio.gap.ads.mission_core.api.model

import annotations.JsonField

/**
 * Maps JSON "access_token"; null when the key is absent.
 */
data class GetApicTokenResponse(

    @JsonField("access_token")
    val accessToken: String?,
)
