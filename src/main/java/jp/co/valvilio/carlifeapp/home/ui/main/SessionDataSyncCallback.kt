package jp.co.valvilio.carlifeapp.home.ui.main

import app.deeplink.DriveLogFileChecker
import app.deeplink.getErrorLogPath
import app.deeplink.loadDrivingStatusDataList
import app.deeplink.saveDrivingStatusDataList
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.common.FileExistsResult
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource

class SessionDataSyncCallback(
    private val fragment: HomeFragment
) : IDSDKDataSource.SessionResultCallBack {

    override fun loginSessionDataSyncSuccess() {
        // Entries are removed from this same map inside the loop; whether that is allowed depends
        // on the map type behind dataList.
        fragment.viewModel.pendingDrivingStatus?.dataList?.forEach { entry ->
            val routeId = entry.key
            // A null route id is looked up as an empty string.
            val filePath = fragment.requireContext().getErrorLogPath(routeId ?: "")

            when (DriveLogFileChecker.check(filePath)) {
                FileExistsResult.EXISTS -> {
                    // The error log exists, so the route is moved rather than dropped.
                    fragment.viewModel.moveRouteToFolder(routeId ?: "", filePath)
                }

                FileExistsResult.NONE -> {
                    // No log file: the route is removed from both the stored list and the
                    // in-memory pending list so they stay in step.
                    val drivingStatusDataList = fragment.requireContext().loadDrivingStatusDataList()
                    drivingStatusDataList.dataList.remove(routeId)
                    fragment.requireContext().saveDrivingStatusDataList(drivingStatusDataList)
                    fragment.viewModel.pendingDrivingStatus?.dataList?.remove(routeId ?: "")
                }

                else -> {}
            }
        }
    }

    /**
     * Sync failure is only logged; pending routes are kept for a later attempt.
     */
    override fun loginSessionDataSyncFailed(exception: Exception) {
        ErrorLogger.log(exception)
    }
}
