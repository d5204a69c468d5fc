/*
 * Implements RakutenRewardListener with empty bodies, so every SDK status, consent, achievement,
 * claim and user callback is ignored. CheckInMissionsHandler passes it to logRewardAction, and the
 * check-in outcome arrives through CheckInResultHandler instead.
 */
package jp.co.valvilio.carlifeapp.shop.search

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus

class RewardClaimListener : RakutenRewardListener {
    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {}

    override fun onSDKConsentClosed() {}

    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {}

    override fun onSDKClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus) {}

    override fun onUserUpdated(user: RakutenRewardUser) {}
}
