/*
 * Mission achievement record whose toAchievementData maps it to MissionAchievementData, passing
 * the display type's string value and a custom flag.
 */
package com.valvilio.gap.ads.mission_core.dto

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import java.util.Date

class MissionAchievement(val missionId: String, private val name: String, val title: String,
                         val description: String, private val displayType: MissionDisplayType?,
                         val points: Int, val limit: Int, val createdAt: Date?) {
    fun getName(): String {
        return name
    }

    fun toAchievementData(): MissionAchievementData {
        // The flag is true only for CUSTOM, and a null displayType gives false and a null value.
        return MissionAchievementData(missionId, title, description, name, (displayType?.value
                == MissionDisplayType.CUSTOM.value), displayType?.value, points, limit, createdAt)
    }

    fun getDisplayType(): MissionDisplayType? {
        return displayType
    }
}
