/*
 * Reacts to a dialog button. POSITIVE sets the view model's permission status to
 * SCREEN_TO_OS_LOCATION_SETTING. CANCEL resets the driving button progress to NOTHING and calls
 * activateDrivingButton. Any other result does nothing.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import jp.co.valvilio.carlifeapp.galdera.OSDrivingPermissionStatus
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult

private class DialogClickHandler(
    private val fragment: HomeFragment
) : (CommonDialogClickResult) -> Unit {

    override fun invoke(
        it: CommonDialogClickResult
    ) {

        when (it) {

            CommonDialogClickResult.POSITIVE -> {

                fragment.viewModel.permissionStatus = OSDrivingPermissionStatus.SCREEN_TO_OS_LOCATION_SETTING
            }

            CommonDialogClickResult.CANCEL -> {

                // The progress is set before activateDrivingButton runs, so that call sees
                // NOTHING.
                fragment.viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING

                fragment.viewModel.activateDrivingButton()
            }

            else -> {
                // no-op
            }
        }
    }
}
