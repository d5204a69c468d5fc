package com.valvilio.gap.ads.mission_core.ui.achieved

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

/**
 * Told by a mission-achieved overlay that the user claims the mission or closes the overlay.
 */
internal interface MissionAchievedListener {
    fun missionClaim(data: MissionAchievementData)
    fun missionNotificationClose()
}
