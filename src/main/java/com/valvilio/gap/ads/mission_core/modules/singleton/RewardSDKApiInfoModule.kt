/*
 * Values are set directly, except deviceType: its private setter makes setDeviceType the only way
 * to change it from its initial 0.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

// API呼び出しに使う情報を保持するモジュール
object RewardSDKApiInfoModule {

    var token = ""

    var appCode = ""

    var adid = ""

    var appName = ""

    var deviceType = 0 // Mobile - 1, Tablet - 2
        private set

    fun setDeviceType(isTablet: Boolean) {
        deviceType = if (isTablet) 2 else 1
    }
}
