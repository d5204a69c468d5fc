/*
 * Handles the result code of a driving diagnosis call that resumes a drive, using the driving
 * status response that prompted it. On RET_OK it saves the driving log, restarts registration and
 * the timer from the response's remaining time, marks the drive in progress and records a RESUME
 * entry. On any other status it marks driving as checked and passes the status to the fragment.
 * Both paths add the DRIVING_STATUS task and finish loading only once every home task is complete.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import app.deeplink.saveDrivingDiagnosisInfo
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusResponse
import org.joda.time.DateTime

internal class DrivingStatusResumeHandler(
    private val fragment: HomeFragment,
    private val response: DrivingStatusResponse,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        val status = DrivingDiagnosisStatus.findByStatus(code)
        val viewModel = fragment.viewModel
        when (status) {
            DrivingDiagnosisStatus.RET_OK -> {
                viewModel.drivingDiagnosisSDKHelper.saveDrivingLog()
                viewModel.registerDrivingInfo()
                // A response without drivingStatusData starts the timer from 0.
                viewModel.startDrivingTimer(
                    response.drivingStatusData?.remindTimeSecondMiles() ?: 0L,
                )
                viewModel.setDrivingStatus(DrivingStatus.IN_DRIVING)
                val now = DateTime.now().toString("MM:dd HH:mm:ss")
                fragment.context?.let {
                    it.saveDrivingDiagnosisInfo(DrivingDiagnosisInfoResponse(now, "RESUME"))
                }

                viewModel.drivingDiagnosisSDKHelper.registerErrorCallback()
                viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                if (viewModel.hasCompletedAllTasks()) {
                    viewModel.loadingState.value = false
                    viewModel.activateDrivingButton()
                }
            }

            else -> {
                viewModel.setDrivingChecked(true)
                fragment.handleDiagnosisStatus(status)
                viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                if (viewModel.hasCompletedAllTasks()) {
                    // Unlike the success path, the failure path empties the task list when all
                    // tasks are complete.
                    viewModel.completedTasks = mutableListOf()
                    viewModel.loadingState.value = false
                    viewModel.activateDrivingButtonIfUnchecked()
                }
            }
        }
    }
}
