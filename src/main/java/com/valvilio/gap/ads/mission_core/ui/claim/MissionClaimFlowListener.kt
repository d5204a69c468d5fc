/*
 * Declares the callback for when a claim flow closes: it receives the achievement data and the
 * final RakutenRewardClaimStatus.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

interface MissionClaimFlowListener {
    fun missionClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus)
}
