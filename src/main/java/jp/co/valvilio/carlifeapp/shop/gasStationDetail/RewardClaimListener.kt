/*
 * RewardClaimListener is an empty RakutenRewardListener that LocationResultCallback passes to
 * RewardSdkHolder.logRewardAction. The check-in outcome reaches the app through
 * CheckInResultCallback instead.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus

/**
 * Reward listener passed along with the check-in claim; none of the callbacks do anything.
 */
class RewardClaimListener : RakutenRewardListener {
    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {}
    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {}
    override fun onUserUpdated(user: RakutenRewardUser) {}
    override fun onSDKConsentClosed() {}
    /**
     * Claim closing is ignored here too, whatever its status.
     */
    override fun onSDKClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus) {}
}
