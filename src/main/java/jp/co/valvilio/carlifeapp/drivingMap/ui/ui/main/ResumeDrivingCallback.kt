/*
 * Reacts to the diagnosis status code that comes back when driving resumes. With RET_OK it stops
 * the driving limit timer, restarts the timer from the response's remaining time and marks the
 * repository as in driving. It then stores a RESUME diagnosis record with the current time and
 * re-registers the SDK error callback, and finally shows a resume message with the loading flag
 * on. Any other code asks the hosting activity to show that status.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity

import app.deeplink.saveDrivingDiagnosisInfo
import app.deeplink.setIfChanged

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusResponse

import logging.ErrorLogger

import org.joda.time.DateTime

/**
 * Callback used when the user resumes driving.
 */
class ResumeDrivingCallback(
    private val fragment: DrivingMapFragment,
    private val response: DrivingStatusResponse
) : (Int) -> Unit {

    override fun invoke(diagStatusCode: Int) {
        when (val diagStatus = DrivingDiagnosisStatus.findByStatus(diagStatusCode)) {
            DrivingDiagnosisStatus.RET_OK -> {
                fragment.viewModel.stopDrivingLimitTimer()
                fragment.viewModel.updateButtonStates(true)
                // With no driving status data the timer starts from 0.
                fragment.viewModel.startTimer(
                    response.drivingStatusData?.remindTimeSecondMiles() ?: 0L
                )
                fragment.viewModel.setDrivingStatusInRepository(DrivingStatus.IN_DRIVING)
                // The format has no year, only month, day and time to the second.
                val dateTimeString = DateTime.now().toString("MM:dd HH:mm:ss")
                // The record is saved only while the fragment has a context; otherwise this step
                // is skipped.
                fragment.context?.let {
                    it.saveDrivingDiagnosisInfo(
                        DrivingDiagnosisInfoResponse(
                            dateTimeString,
                            "RESUME"
                        )
                    )
                }
                fragment.viewModel.drivingDiagnosisSDKHelper.registerErrorCallback()
                fragment.viewModel.progressLiveData.setValue(true)
                fragment.viewModel.messageTextData.setIfChanged(R.string.driving_diagnosis_resume_driving_message)
                fragment.viewModel.progressLiveData.setIfChanged(true)
            }
            else -> {
                // The cast throws when the activity is null or not a GaldeRaActivity; the failure
                // is logged and the loading flag is still set.
                runCatching {
                    (fragment.activity as GaldeRaActivity).also { it.showDiagnosisStatus(diagStatus) }
                }.onFailure {
                    ErrorLogger.logError(it)
                }
                fragment.viewModel.progressLiveData.setValue(true)
            }
        }
    }
}
