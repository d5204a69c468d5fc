package com.valvilio.gap.ads.mission_core.api.model

import B7.b_2

/**
 * The annotation names the JSON keys, so renaming properties does not change the wire format.
 */
data class RenewTokenResponse(
        @b_2("userName") val userName: String?,
        @b_2("ominiRt") val ominiRefreshToken: String?,
        @b_2("catRt") val catRefreshToken: String?
)
