/*
 * Holds a member's current and unclaimed point counts and several URLs, all nullable, so callers
 * must handle null for each field.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MemberInfoResponse(
    val currentPoints: Int?,
    val unclaimedPoints: Int?,
    val wallUrl: String?,
    val fullScreenUrl: String?,
    val adportalUrl: String?,
    @SerializedName("missionadbanner_50Url") val adBanner50Url: String?,
    @SerializedName("missionadbanner_250Url") val adBanner250Url: String?,
    val poikatsuUrl: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 92116L
    }
}
