package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

/**
 * represent the unclaimed mission item entity.
 */
data class UnclaimedResponse(
        val content: List<UnclaimMissionItemResponse>?
) : Serializable {
    /**
     * Content may be null, so callers must handle both null and an empty list.
     */
    companion object {
        private const val serialVersionUID = 92123L
    }
}
