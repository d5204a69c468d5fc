/*
 * Holds one mission record as received and turns it into two app-side models.
 * getMissionAchievedDto builds a MissionAchievement, swaps null strings for empty ones and
 * resolves the display type. getMissionAchievementData passes the nullable fields through
 * unchanged and derives a custom flag. Both parse achieveddatestr the same way.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.dto.MissionAchievement
import com.valvilio.gap.ads.mission_core.dto.MissionDisplayType
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import java.io.Serializable
import java.util.Date

data class ActionMissionResponse(
    val name: String?,
    val iconurl: String?,
    val instruction: String?,
    val actionCode: String?,
    val point: Int,
    val unclaimed: Int,
    val notificationtype: String?,
    //Expecting yyyyMMdd date string
    val achieveddatestr: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = 92112L
    }

    fun getMissionAchievedDto(): MissionAchievement {
        // The lookup runs only for a non-empty type, so a null or empty notificationtype gives a
        // null displayType.
        val displayType =
            if (notificationtype?.isNotEmpty() == true) MissionDisplayType.Lookup.findByValue(
                notificationtype
            ) else null
        var achievedDate: Date? = null
        // A null or empty string skips parsing and leaves the date null.
        if (achieveddatestr?.isNotEmpty() == true) {
            val achievedDateString = DateHelper.fromYYYYMMDD(achieveddatestr)
            achievedDate = achievedDateString
        }
        // orEmpty turns each null string into an empty string before it reaches the DTO.
        return MissionAchievement(
            missionId = name.orEmpty(),
            name = actionCode.orEmpty(),
            title = iconurl.orEmpty(),
            description = instruction.orEmpty(),
            displayType = displayType,
            points = point,
            limit = unclaimed,
            createdAt = achievedDate
        )
    }

    fun getMissionAchievementData(): MissionAchievementData {
        var achievedDate: Date? = null
        if (achieveddatestr?.isNotEmpty() == true) {
            val achievedDateString = DateHelper.fromYYYYMMDD(achieveddatestr)
            achievedDate = achievedDateString
        }
        // The third argument is always null here. The boolean is true only when notificationtype
        // equals the CUSTOM value exactly, and a null type gives false.
        return MissionAchievementData(
            name,
            iconurl,
            null,
            actionCode,
            (MissionDisplayType.CUSTOM.value == notificationtype),
            notificationtype,
            point,
            unclaimed,
            achievedDate
        )
    }
}
