/*
 * Kotlin extensions on the reward SDK's config and entry object. One records the portal flag on
 * the config. The other launches the portal activity through RewardSDKActivityModule with a fixed
 * request code and returns that call's result.
 */
package com.valvilio.gap.ads.mission_ui.api.activity

import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule

/**
 * Marks whether the app ships the SDK portal UI (RewardUIContentProvider sets it on start-up).
 */
fun RakutenRewardConfig.isUsingSdkPortal(using: Boolean) {
    usingSdkPortal = using
}

private const val SDK_PORTAL_REQUEST_CODE = 4370

/**
 * Opens the SDK portal over the current activity; false when the SDK is not online (a missing
 * consent is asked for first).
 */
fun RakutenReward.openSDKPortal(): Boolean =
    RewardSDKActivityModule.openRewardActivity(
        RakutenRewardSDKPortalActivity::class.java,
        SDK_PORTAL_REQUEST_CODE,
    )
