/*
 * After a remote config sync, success reloads the home announcement and ad banners. Failure
 * reloads nothing, and instead restarts the timer and clears the dismissed flag.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import app.deeplink.setIfChanged
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigSyncResultListener

class RemoteConfigSyncListener(
    private val fragment: HomeFragment
) : RemoteConfigSyncResultListener {

    override fun onSuccess() {
        fragment.viewModel.loadHomeAnnouncement()
        fragment.viewModel.refreshHomeAdBanner()
    }

    override fun onFailed() {
        fragment.viewModel.timerRunning.setIfChanged(true)
        fragment.viewModel.dismissedFlag.setIfChanged(false)
    }
}
