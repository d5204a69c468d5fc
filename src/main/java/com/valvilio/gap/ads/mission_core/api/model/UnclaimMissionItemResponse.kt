/*
 * Carries one unclaimed mission item with all fields nullable, and is Serializable so it can be
 * passed whole. The missionAchievementData property converts it on each read into a
 * MissionAchievementData, parsing achievedDate into a Date.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import java.io.Serializable
import java.util.Date

/**
 * represent the unclaimed mission item information entity.
 */

data class UnclaimMissionItemResponse(
        val actionPointName: String?,
        val iconHref: String?,
        val actionCode: String?,
        val pointsPerClaim: Int?,
        val unclaimedTimes: Int?,
        val notificationType: String?,
        val achievedDate: String?,
        val actionPointInstruction: String?
): Serializable {

    /**
     * Rebuilt on every access, not cached; the fifth constructor argument is always false.
     */
    val missionAchievementData: MissionAchievementData
        get() {
            var date: Date? = null
            // A null or empty achievedDate leaves date null, so parsing is skipped.
            if (achievedDate != null && achievedDate!!.isNotEmpty()) {
                date = DateHelper.fromYYYYMMDDDash(achievedDate!!)
            }

            return MissionAchievementData(
                actionPointName,
                iconHref,
                actionPointInstruction,
                actionCode,
                false,
                notificationType,
                pointsPerClaim,
                unclaimedTimes,
                date
            )
        }

    companion object {
        private const val serialVersionUID = 92121L
    }
}
