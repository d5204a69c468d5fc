/*
 * Handles the diagnosis status code that comes back when driving is suspended. It shows the
 * loading indicator and schedules its removal five seconds later, and it passes any status other
 * than RET_OK to the fragment. It then enables the buttons and records SUSPEND both in the
 * repository and in the locally stored driving status, together with the saved route ID.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import androidx.lifecycle.lifecycleScope

import app.deeplink.updateLocalDrivingStatus

import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus

import kotlinx.coroutines.launch

/**
 * Handles the action when the driving status needs to be paused.
 */
class SuspendDrivingCallback(private val fragment: DrivingMapFragment) : (Int) -> Unit {

    override fun invoke(diagStatusCode: Int) {
        fragment.viewModel.progressLiveData.setValue(true)
        // The indicator goes again after a while; the suspended drive waits for no answer.
        fragment.lifecycleScope.launch { hideLoadingDelayed(fragment, true) }
        val diagStatus = DrivingDiagnosisStatus.findByStatus(diagStatusCode)
        when (diagStatus) {
            DrivingDiagnosisStatus.RET_OK -> {
                // nothing to do
            }
            else -> {
                fragment.handleDiagnosisStatus(diagStatus)
            }
        }

        fragment.viewModel.updateButtonStates(true)
        fragment.viewModel.setDrivingStatusInRepository(DrivingStatus.SUSPEND)
        // requireContext throws IllegalStateException when the fragment has no context, so this
        // callback must run while the fragment is attached.
        val ctx = fragment.requireContext()
        ctx.updateLocalDrivingStatus(
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(fragment.requireContext(), null),
            null,
            null,
            null,
            localDrivingStatus = LocalDrivingStatus.SUSPEND
        )
    }
}
