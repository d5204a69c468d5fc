package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import logging.AppLogger

/**
 * The SDK-side effects of a claim: the claim being sent, its failure, an expired token, and
 * whether the server lets the claim screen show its mission ad.
 */
class ClaimUseCase {

    /** The ad switch the last successful claim answered with. */
    var missionAdEnabled: Boolean = false
        private set

    fun recordClaim(data: MissionAchievementData, callback: (MissionAchievementData) -> Unit) {
        AppLogger.debug("ClaimUseCase", "Claiming ${data.action}")
        callback(data)
    }

    fun onClaimFailed() {
        AppLogger.debug("ClaimUseCase", "Claim failed")
    }

    fun onUnauthorized() {
        RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.TOKENEXPIRED)
    }

    fun setMissionAdEnabled(enabled: Boolean?) {
        missionAdEnabled = enabled == true
    }
}
