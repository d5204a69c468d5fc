package com.valvilio.gap.ads.mission_core.api.model

import B7.b_2
import java.io.Serializable

/**
 * Only the two banner URLs carry explicit wire names; all fields nullable, so any may be missing.
 */
data class MemberInfoResponse(
    val currentPoints: Int?,
    val unclaimedPoints: Int?,
    val wallUrl: String?,
    val fullScreenUrl: String?,
    val adportalUrl: String?,
    @b_2("missionadbanner_50Url") val adBanner50Url: String?,
    @b_2("missionadbanner_250Url") val adBanner250Url: String?,
    val poikatsuUrl: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 92116L
    }
}
