package com.valvilio.gap.ads.mission_core.api.model

/**
 * Unlike its siblings this class is not Serializable, so it cannot be passed where Serializable is
 * required.
 */
data class MemberLiteResponse(
    val unclaimed: Int?
)
