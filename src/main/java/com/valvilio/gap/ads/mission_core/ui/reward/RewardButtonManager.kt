package com.valvilio.gap.ads.mission_core.ui.reward

import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus

/**
 * Keeps the SDK status and user the reward buttons show (RewardSDKModule reports every change).
 */
object RewardButtonManager {
    var status: RakutenRewardSDKStatus = RakutenRewardSDKStatus.OFFLINE
        private set
    var user: RakutenRewardUser = RakutenRewardUser()
        private set

    fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        this.status = status
    }

    fun onUserUpdated(user: RakutenRewardUser) {
        this.user = user
    }
}
