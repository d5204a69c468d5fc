package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

/**
 * Public interface for non-Kotlin client to handle claim custom action API in an asynchronous manner
 */
interface CustomClaimCallback {
    /**
     * Receives the achievement data for the claimed custom action; fail receives the API error
     * instead.
     */
    fun success(missionData: MissionAchievementData)
    fun fail(e: RakutenRewardAPIError)
}
