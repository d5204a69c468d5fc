package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.dto.MissionDisplayType

/**
 * Builds the overlay for a mission's display type; types without an overlay give null.
 */
internal object MissionAchievedViewFactory {
    fun create(
        activity: Activity,
        displayType: MissionDisplayType,
        data: MissionAchievementData,
        listener: MissionAchievedListener,
    ): AbstractMissionAchievedView? = when (displayType) {
        MissionDisplayType.BANNER250 -> AdBanner250(data, listener, activity)
        else -> null
    }
}
