/*
 * Called on each activity resume. One call covers init, registering the activity with
 * RewardSDKActivityModule, and a member-info refresh when a token exists.
 */
package com.valvilio.gap.ads.mission_core

import android.app.Activity
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule

/**
 * Activity hooks of the SDK: a resumed activity sets the SDK up and, with a token, starts the
 * session by fetching the member info.
 */
object RakutenRewardLifecycle {

    @JvmStatic
    fun onResume(activity: Activity) {
        // init returns early when the SDK is already set up with the same application context.
        RakutenReward.init(activity)
        // the SDK's screens (portal, claim) open over the activity in front
        RewardSDKActivityModule.onActivityResume(activity)
        if (RewardSDKApiInfoModule.token.isNotEmpty()) {
            RakutenReward.memberInfo({}, {})
        }
    }
}
