/*
 * Handles the result of a login session sync. On success it launches loadIssueRouteId in the
 * fragment's lifecycle scope. On failure it records ISSUE_ROUTE_ID as the API event, then starts
 * login with the host activity and logs any throw.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.lifecycleScope
import app.util3.login
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import kotlinx.coroutines.launch
import logging.ErrorLogger

internal class RouteSessionCallback(
    private val fragment: HomeFragment
) : IDSDKDataSource.SessionResultCallBack {

    override fun loginSessionDataSyncSuccess() {

        fragment.lifecycleScope.launch {

            fragment.viewModel.loadIssueRouteId()
        }
    }

    override fun loginSessionDataSyncFailed(
        exception: Exception
    ) {

        // This is set before login is attempted, so it stays set even when login throws.
        fragment.viewModel.apiEvent = HomeApiEvent.ISSUE_ROUTE_ID

        try {

            // The host activity is passed twice as GaldeRaActivity. requireActivity throws when
            // the fragment is detached, and the cast throws for any other activity type; both are
            // caught and logged.
            login(
                fragment.requireActivity() as GaldeRaActivity,
                fragment.requireActivity() as GaldeRaActivity
            )

        } catch (throwable: Throwable) {

            ErrorLogger.logError(throwable)

        }
    }
}
