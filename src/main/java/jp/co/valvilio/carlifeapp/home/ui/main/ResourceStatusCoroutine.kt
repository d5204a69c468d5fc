/*
 * Applies a loaded banner resource to the view model. Success hands the banners to the SDK
 * callback, if one is set, and uses an empty list when the data is null. Error starts the timer.
 * Both clear the dismissed flag, and any other status changes nothing.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import app.deeplink.setIfChanged
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.homeAdBanner.HomeAdBannerData

internal class ResourceStatusCoroutine(
    private val resource: Resource<*>,
    private val fragment: HomeFragment
) {
    fun run() {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.viewModel.sdkCallback
                    ?.submitBanners(resource.data as List<HomeAdBannerData>? ?: emptyList())
                fragment.viewModel.dismissedFlag.setIfChanged(false)
            }
            Resource.Status.ERROR -> {
                fragment.viewModel.dismissedFlag.setIfChanged(false)
                fragment.viewModel.timerRunning.setIfChanged(true)
            }
            else -> {}
        }
    }
}
