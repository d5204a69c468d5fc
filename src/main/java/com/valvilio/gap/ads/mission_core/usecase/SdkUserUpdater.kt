/*
 * Converts a member info response into a signed-in RakutenRewardUser, then marks the SDK ONLINE
 * and installs that user in RewardSDKModule. Along the way it copies any ad URLs in the response
 * into RewardSDKAdModule. resetToOfflineUser goes the other way, back to a blank user in the
 * OFFLINE state.
 */
package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.api.model.MemberInfoResponse
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus

/**
 * Centralized logic for updating SDK user state from API responses.
 */
object SdkUserUpdater {

    fun toRakutenRewardUser(response: MemberInfoResponse): RakutenRewardUser {
        val user = RakutenRewardUser().apply {
            response.currentPoints?.let { point = it.toInt() }
            response.unclaimedPoints?.let { unclaimed = it.toInt() }
            signin = true
            // Null URL fields leave the values already held in RewardSDKAdModule in place. These
            // writes happen while the user is being built, before the status changes.
            response.wallUrl?.let { RewardSDKAdModule.wall = it }
            response.fullScreenUrl?.let { RewardSDKAdModule.fullscreen = it }

            response.adBanner50Url?.let { RewardSDKAdModule.setAdBanner50Url(it) }
            response.adBanner250Url?.let { RewardSDKAdModule.setAdBanner250Url(it) }
            response.poikatsuUrl?.let { RewardSDKAdModule.poikatsuUrl = it }
        }
        // The status is set to ONLINE before the new user is installed.
        RewardSDKModule.apply {
            updateSDKStatus(RakutenRewardSDKStatus.ONLINE)
            updateSDKUser(user)
        }
        return user
    }

    /**
     * Assigns user and status directly instead of going through updateSDKUser and updateSDKStatus
     * as toRakutenRewardUser does.
     */
    fun resetToOfflineUser() {
        RewardSDKModule.apply {
            user = RakutenRewardUser.createBlankUser()
            status = RakutenRewardSDKStatus.OFFLINE
        }
    }
}
