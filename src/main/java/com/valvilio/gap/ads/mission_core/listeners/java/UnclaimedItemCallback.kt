/*
 * Callback for asynchronous results: success receives the list of mission achievements, and failed
 * receives the API error.
 */
package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

interface UnclaimedItemCallback {
    fun success(missions: List<MissionAchievementData>)
    fun failed(e: RakutenRewardAPIError)
}
