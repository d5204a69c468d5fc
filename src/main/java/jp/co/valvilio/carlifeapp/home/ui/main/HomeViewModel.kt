package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.viewModelScope
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusResponse
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.deeplink.DriveLogFileChecker
import java.io.File

/**
 * ZipFileChecker's constructor takes the user ID as its third argument, so it reaches
 * uploadErrorLog as `extra`.
 */
internal class HomeViewModel {
    private fun consecutiveStatusUpdater(response: ConsecutiveStatusResponse) {
        dialogMessage.o(response.consecutiveStatus)
        loadingComplete.o(false)
    }

    private fun zipUploadTask(zipName: String, userID: String) {
        DriveLogFileChecker.zipDirectory(
            path = zipName,
            callBack = HomeViewModel.ZipFileChecker(zipName, this, userID)
        )
    }

    // Uploads the zipped log once zipping has finished successfully.
    internal class ZipFileChecker(
        private val zipName: String,
        private val model: HomeViewModel,
        private val extra: String
    ) : (CommonCallbackResult) -> Unit {
        override fun invoke(result: CommonCallbackResult) {
            when (result) {
                CommonCallbackResult.SUCCESS -> {
                    // This checks the path from toZipFileName(zipName), not zipName itself,
                    // because zipping writes to that derived path.
                    val file = File(DriveLogFileChecker.toZipFileName(zipName))
                    if (file.exists()) {
                        // The upload runs in viewModelScope, so it is cancelled if the view model
                        // is cleared before it finishes.
                        model.viewModelScope.launch {
                            model.uploadErrorLog(file, extra)
                        }
                    } else {
                        ErrorLogger.logMessage("zipFileNotExist")
                    }
                }
                // A failed zip is logged with the same message as a missing output file.
                CommonCallbackResult.FAILED -> {
                    ErrorLogger.logMessage("zipFileNotExist")
                }
                else -> {}
            }
        }
    }

    internal suspend fun uploadErrorLog(file: File , extra: String) {

        drivingDiagnosisErrorRepository.postErrorLog(file, extra)
    }

    /**
     * A null status counts as false.
     */
    private fun drivingStatusUpdater(status: DrivingStatus?) {
        drivingStopFlag.o(status?.isDisplayedAisinSuspendDriving ?: false)
    }
}
