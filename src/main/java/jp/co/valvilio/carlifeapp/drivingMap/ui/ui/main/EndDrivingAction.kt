/*
 * Ends a drive from the driving map screen. It resets the view model's controls and records a STOP
 * diagnosis entry stamped with the end time. It then writes the repository status on the IO
 * dispatcher and marks the local status as ended for the stored route ID. Finally it sends an
 * analytics event and asks the fragment to sync its session.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import androidx.lifecycle.lifecycleScope
import app.deeplink.saveDrivingDiagnosisInfo
import app.deeplink.updateLocalDrivingStatus
import app.util3.AnalyticsTracker
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime

internal class EndDrivingAction(
    private val fragment: DrivingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.resetControls()
        val endTime = DateTime.now().toString("MM:dd HH:mm:ss")

        // Skipped when the fragment has no context.
        fragment.context?.saveDrivingDiagnosisInfo(DrivingDiagnosisInfoResponse(endTime, "STOP"))
        // Launched without waiting, so the status write may finish after the steps below.
        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = EndDrivingCoroutine(fragment)
        )
        fragment.requireActivity().updateLocalDrivingStatus(
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(fragment.requireContext(), null),
            null,
            null,
            null,
            LocalDrivingStatus.AISIN_END
        )
        val info = GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(fragment.requireContext(), null)
        AnalyticsTracker.trackEvent(
            "async",
            mapOf("target_ele" to (info ?: ""))
        )
        fragment.syncSessionThenRetry()
    }
}
