/*
 * Turns the zip result into the caller's result. After a successful zip it stores the zip file on
 * the view model and reports success only if that file exists.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import app.deeplink.DriveLogFileChecker
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import java.io.File

internal class UploadResultHandler(
    private val fragment: DrivingMapFragment,
    private val path: String,
    private val callback: (CommonCallbackResult) -> Unit
) : (CommonCallbackResult) -> Unit {

    override fun invoke(result: CommonCallbackResult) {
        when (result) {
            CommonCallbackResult.SUCCESS -> {
                fragment.viewModel.setLogFile(File(with(DriveLogFileChecker) { path.toZipFileName() }))
                // Checking the file on disk means a zip reported as done but missing still yields
                // FAILED.
                if (fragment.viewModel.getLogFile()?.exists() == true) {
                    callback(CommonCallbackResult.SUCCESS)
                } else {
                    callback(CommonCallbackResult.FAILED)
                }
            }
            else -> {
                callback(CommonCallbackResult.FAILED)
            }
        }
    }
}
