/*
 * Turns a click in the resume location permission dialog into a request: only POSITIVE sets the
 * view model's pending permission-check action to RESUME_DRIVING, which leads to a check of the OS
 * location permission for resuming; other clicks do nothing.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult

/**
 * Handles button clicks in the resume location permission dialog.
 */
class ResumeLocationDialogCallback(private val fragment: DrivingMapFragment) : (CommonDialogClickResult) -> Unit {
    private fun onDialogClick(result: CommonDialogClickResult) {
        when (result) {
            CommonDialogClickResult.POSITIVE -> {
                fragment.viewModel.setLocationPermissionAction(DrivingMapOSLocationPermissionCheckAction.RESUME_DRIVING)
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun invoke(result: CommonDialogClickResult) {
        onDialogClick(result)
    }
}
