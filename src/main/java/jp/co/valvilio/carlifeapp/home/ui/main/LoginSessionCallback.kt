/*
 * Handles the login session sync. On success it makes the home screen clickable and runs the route
 * sync in the fragment's lifecycle scope. On failure it logs the error, may start a login once,
 * and enables the driving button when no route is stored.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import app.driving.DrivingActivity
import app.util3.login
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoginSessionCallback(
    private val fragment: HomeFragment
) : IDSDKDataSource.SessionResultCallBack {

    override fun loginSessionDataSyncSuccess() {
        fragment.viewModel.setClickableFlagAsync(true)
        fragment.lifecycleScope.launch {
            DrivingRouteSyncCoroutine(fragment).run()
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        ErrorLogger.log(exception)

        // locationChecked is set before login, so this branch runs at most once per view model
        // even if later syncs fail again.
        if (fragment.viewModel.permissionDenied &&
            fragment.activity is DrivingActivity &&
            !fragment.viewModel.locationChecked
        ) {
            fragment.viewModel.locationChecked = true
            val activity = fragment.activity as DrivingActivity
            login(activity, activity)
        }

        if (GalderaSharedPreferences.DRIVING_ROUTE_ID
                .getAsString(fragment.requireContext(), null) == null
        ) {
            fragment.viewModel.activateDrivingButton()
        }
    }
}
