package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

/**
 * Serializable like its siblings, so a LogActionResponse that carries it can be serialized.
 */
data class MemberLiteResponse(
    val unclaimed: Int?
) : Serializable
