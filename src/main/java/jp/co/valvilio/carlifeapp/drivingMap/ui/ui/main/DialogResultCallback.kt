/*
 * Adapts a dialog's result for the fragment as a function object: SUCCESS ends driving with
 * diagnosis, FAILED shows the location error dialog, and any other result is ignored.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import jp.co.valvilio.carlifeapp.common.CommonCallbackResult

/**
 * Handles dialog result events from the driving map fragment.
 */
class DialogResultCallback(private val fragment: DrivingMapFragment) : (CommonCallbackResult) -> Unit {
    private fun onCallbackResult(result: CommonCallbackResult) {
        when (result) {
            CommonCallbackResult.SUCCESS -> {
                fragment.endDrivingWithDiagnosis()
            }
            CommonCallbackResult.FAILED -> {
                fragment.showLocationErrorDialog()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Callers pass the class as a plain (CommonCallbackResult) -> Unit lambda.
     */
    override fun invoke(result: CommonCallbackResult) {
        onCallbackResult(result)
    }
}
