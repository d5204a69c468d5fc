/*
 * A callback interface with no default bodies, so an implementation must override all five
 * methods, even for events it ignores.
 */
package com.valvilio.gap.ads.mission_core.listeners

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus

/**
 * Told of SDK status, user, consent, achievement and claim changes (RewardSDKModule notifies it).
 */
interface RakutenRewardListener {
    fun onSDKStatusChanged(status: RakutenRewardSDKStatus)
    fun onUserUpdated(user: RakutenRewardUser)
    fun onSDKConsentClosed()
    fun onUnclaimedAchievement(achievement: MissionAchievementData)
    /**
     * Gets both the achievement and its claim status, so success and failure arrive through this
     * one method.
     */
    fun onSDKClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus)
}
