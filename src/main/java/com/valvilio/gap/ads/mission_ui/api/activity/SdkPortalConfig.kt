package com.valvilio.gap.ads.mission_ui.api.activity

import com.valvilio.gap.ads.mission_core.RakutenRewardConfig

/**
 * Marks whether the app ships the SDK portal UI (RewardUIContentProvider sets it on start-up).
 */
fun RakutenRewardConfig.isUsingSdkPortal(using: Boolean) {
    usingSdkPortal = using
}
