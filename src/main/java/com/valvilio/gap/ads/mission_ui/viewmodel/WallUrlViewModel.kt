/*
 * Builds the ad wall URL from RewardSDKAdModule.wall, adding app code, ad id, app name and SDK
 * version, and publishes it with setValue. Because setValue is used, loadWallUrl must be called on
 * the main thread.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule

internal class WallUrlViewModel : ViewModel() {
    val wallUrl = MutableLiveData<String>()

    fun loadWallUrl() {
        wallUrl.setValue(
            AdUrlBuilder(RewardSDKAdModule.wall)
                .addAppCode()
                .addAdId()
                .addAppName()
                .addSdkVersion()
                .build()
        )
    }
}
