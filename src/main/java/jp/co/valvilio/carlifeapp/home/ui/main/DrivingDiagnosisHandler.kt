/*
 * Reacts to a driving diagnosis result code. On an OK result it stores a stop entry with the
 * current time, moves the view model's driving status to a matching end state, marks the stored
 * route as ended locally and restarts driving from route data. On any other result it records the
 * driving status task as done and clears loading.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import app.deeplink.saveDrivingDiagnosisInfo
import app.deeplink.updateLocalDrivingStatus
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import org.joda.time.DateTime

internal class DrivingDiagnosisHandler(
    private val trackAdjust: Boolean,
    private val fragment: HomeFragment
) : (Int) -> Unit {

    override fun invoke(resultCode: Int) {
        // Every status other than RET_OK falls to the else branch.
        when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
            DrivingDiagnosisStatus.RET_OK -> {
                if (trackAdjust) {
                    AdjustEvents.DRIVE_END_SUCCESS_AUTO24H_HOMSCR.trackEvent()
                }
                val dateTime = DateTime.now().toString("MM:dd HH:mm:ss")
                fragment.context?.saveDrivingDiagnosisInfo(
                    DrivingDiagnosisInfoResponse(dateTime, "STOP")
                )

                // Statuses in driving or suspended in driving map to ending with resume, and
                // SUSPEND or APP_KILL map to ending with suspend. Any other status yields null, so
                // setDrivingStatus is skipped and the status stays as it was.
                when (fragment.viewModel.drivingStatus.value) {
                    DrivingStatus.IN_DRIVING,
                    DrivingStatus.AISIN_IN_DRIVING,
                    DrivingStatus.AISIN_IN_SUSPEND -> DrivingStatus.AISIN_END_DRIVING_WITH_RESUME

                    DrivingStatus.SUSPEND, DrivingStatus.APP_KILL -> DrivingStatus.AISIN_END_DRIVING_WITH_SUSPEND
                    else -> null
                }?.let { fragment.viewModel.setDrivingStatus(it) }
                // The route id comes from preferences and is passed as read, so it may be null
                // when none is stored.
                fragment.requireActivity().updateLocalDrivingStatus(
                    GalderaSharedPreferences.DRIVING_ROUTE_ID
                        .getAsString(fragment.requireContext(), null),
                    null,
                    null,
                    null,
                    LocalDrivingStatus.AISIN_END
                )

                fragment.startDrivingWithRouteData()
            }

            else -> {
                fragment.viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                fragment.viewModel.loadingState.value = false
                fragment.viewModel.setDrivingChecked(true)
                // The driving button is enabled only once every tracked home task is complete, so
                // a still-pending task leaves it as it was.
                if (fragment.viewModel.hasCompletedAllTasks()) {
                    fragment.viewModel.activateDrivingButtonIfUnchecked()
                }
            }
        }
    }
}
