/*
 * After a session sync, this loads the driving status for the stored route id. With no id stored,
 * it instead marks the driving status task complete, replaying the start button click if
 * permission was denied. It then always starts the consecutive, membership and summary loads.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences

internal class DrivingRouteSyncCoroutine(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID
            .getAsString(fragment.requireContext(), null)

        if (routeId == null) {
            if (fragment.viewModel.permissionDenied) {
                fragment.clickStartDrivingBtn()
            }
            fragment.viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
        } else {
            fragment.viewModel.loadDrivingStatusData(routeId)
        }

        fragment.viewModel.loadConsecutiveStatus()
        fragment.viewModel.loadMyLannoZaMemberShip()
        fragment.viewModel.loadUserSummary()
    }
}
