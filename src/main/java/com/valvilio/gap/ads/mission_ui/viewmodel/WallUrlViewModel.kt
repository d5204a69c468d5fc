package com.valvilio.gap.ads.mission_ui.viewmodel

import F0.l_2
import androidx.lifecycle.ViewModel
import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule

internal class WallUrlViewModel : ViewModel() {
    val wallUrl = l_2<String>()

    /**
     * The URL is built from the wall module plus app code, ad ID, app name and SDK version.
     */
    fun loadWallUrl() {
        wallUrl.o(
            AdUrlBuilder(RewardSDKAdModule.getWall())
                .addAppCode()
                .addAdId()
                .addAppName()
                .addSdkVersion()
                .build()
        )
    }
}
