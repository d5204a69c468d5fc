/*
 * Global mutable settings with defaults: SDK UI on, not opted out, not the host-app variant, no
 * custom domain or path, portal off and mission events off.
 */
package com.valvilio.gap.ads.mission_core

/**
 * Settings the host app (and the SDK's settings screen) set on the SDK.
 */
object RakutenRewardConfig {
    /** Shows the SDK's own mission-achieved overlay after a logged action. */
    var isUiEnabled: Boolean = true

    /** The user opted out of the reward feature in the settings screen. */
    var optedOut: Boolean = false

    /** The host is Ichiba's own app, which opens claim links itself. */
    var isIchibaApp: Boolean = false

    /** Replaces the API domain / path of the reward server when set. */
    var customDomain: String? = null
    var customPath: String? = null

    /** Set by RewardUIContentProvider when the SDK portal UI is packaged. */
    var usingSdkPortal: Boolean = false

    var missionEventFeatureEnabled: Boolean = false

    /**
     * A function form of missionEventFeatureEnabled that only returns the flag.
     */
    fun isMissionEventFeatureEnabled(): Boolean = missionEventFeatureEnabled
}
