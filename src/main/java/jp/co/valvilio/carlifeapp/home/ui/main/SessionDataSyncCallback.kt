/*
 * After a session sync succeeds, this walks the pending driving status entries and checks each
 * route's error log path. An existing log is zipped and uploaded. A missing log drops the route
 * from both the saved status list and the pending entries. Any other check result leaves the entry
 * as is, and a sync failure is only logged.
 */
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
        // Removing an entry replaces dataList with a new map, so the loop keeps walking the old one.
        fragment.viewModel.pendingDrivingStatus?.dataList?.forEach { entry ->
            val routeId = entry.key
            // A null route key is treated as an empty id, both for the path and for the upload.
            val filePath = fragment.requireContext().getErrorLogPath(routeId ?: "")

            when (with(DriveLogFileChecker) { filePath.checkDirectoryState() }) {
                FileExistsResult.EXISTS -> {
                    // The error log exists, so it is zipped and uploaded rather than dropped.
                    fragment.viewModel.zipUploadTask(filePath, routeId ?: "")
                }

                FileExistsResult.NONE -> {
                    val drivingStatusDataList = fragment.requireContext().loadDrivingStatusDataList()
                    // The stored list is loaded, edited and saved again, so that the persisted
                    // copy drops the route just as the in-memory pending copy does below.
                    drivingStatusDataList.dataList -= routeId
                    fragment.requireContext().saveDrivingStatusDataList(drivingStatusDataList)
                    fragment.viewModel.pendingDrivingStatus?.let { it.dataList -= routeId }
                }

                else -> {}
            }
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        ErrorLogger.log(exception)
    }
}
