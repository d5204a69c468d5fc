/*
 * Handles the integer result of a driving diagnosis start request for the home fragment. The code
 * is mapped to a DrivingDiagnosisStatus. RET_OK marks the drive as started, records start
 * analytics into a DrivingDiagnosisLogData that is saved with the START condition, starts the
 * timer and opens the driving map. Any other status re-enables the driving button and hands the
 * status to the fragment. The one-shot flags permissionDenied and routeSelected on the view model
 * decide which start source is logged, and loading ends on both paths.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import logging.ErrorLogger
import app.deeplink.saveDrivingDiagnosisInfo
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisLogData
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingDiagnosisCondition
import org.joda.time.DateTime

internal class DiagnosisResultHandler(
    private val fragment: HomeFragment,
) : (Int) -> Unit {
    override fun invoke(statusInt: Int) {
        val viewModel = fragment.viewModel
        val driveData = DrivingDiagnosisLogData()
        // Every status other than RET_OK falls to the else branch below.
        val status = DrivingDiagnosisStatus.findByStatus(statusInt)
        when (status) {
            DrivingDiagnosisStatus.RET_OK -> {
                viewModel.setDrivingStatus(DrivingStatus.IN_DRIVING)
                // Hour capture and the START record are wrapped so that a failure is logged and
                // the rest of the start sequence still runs.
                runCatching {
                    val now = DateTime.now()
                    // The Joda pattern HH gives the 24-hour hour with two digits, so 9 PM is
                    // recorded as 21.
                    val hour = now.toString("HH")
                    driveData.drivingStartLog.add(CustomParams.OPERATION_HOUR to hour)
                    fragment.context?.let {
                        it.saveDrivingDiagnosisInfo(DrivingDiagnosisInfoResponse(now.toString("MM:dd HH:mm:ss"), "START"))
                    }
                }.onFailure {
                    ErrorLogger.log(it)
                }

                // permissionDenied is checked before routeSelected, and each flag is reset when
                // consumed, so a start is attributed to one source only.
                if (viewModel.permissionDenied) {
                    viewModel.permissionDenied = false
                    val event = ActionEvents.TAP_PN_DRIVE_REMINDER
                    val key = CustomParams.OPERATION_TYPE
                    val value = ActionEventValues.DRIVING_START_SUCCESS
                    viewModel.logActionEventValuesLog(event, key, value)
                    viewModel.logRatActionEventValues(event, key, value)
                    viewModel.logPropertyEventLog(
                        FirebaseUserProperties.DRIVE_USAGE,
                        FirebaseUserPropertyValues.START_DRIVING_FROM_REMINDER.value,
                    )
                    driveData.drivingStartLog.add(key to ConversionEventValues.DRIVING_START_REMINDER.value)
                    // The same ISSUE_ROUTE_ID task is also added on the failure path when
                    // permissionDenied is set.
                    viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                    AdjustEvents.DRIVE_START_SUCCESS_REMINDERPN.trackEvent()
                } else if (viewModel.routeSelected) {
                    viewModel.routeSelected = false
                    AdjustEvents.DRIVE_START_SUCCESS_AFTERAGREEMENT.trackEvent()
                    viewModel.logPropertyEventLog(
                        FirebaseUserProperties.DRIVE_USAGE,
                        ConversionEventValues.DRIVING_START_AFTER_TERM.value,
                    )
                    driveData.drivingStartLog.add(
                        CustomParams.OPERATION_TYPE to ConversionEventValues.DRIVING_START_AFTER_TERM.value,
                    )
                } else {
                    AdjustEvents.DRIVE_START_SUCCESS_HOMSCR.trackEvent()
                    viewModel.logPropertyEventLog(
                        FirebaseUserProperties.DRIVE_USAGE,
                        FirebaseUserPropertyValues.START_DRIVING.value,
                    )
                    driveData.drivingStartLog.add(
                        CustomParams.OPERATION_TYPE to ConversionEventValues.DRIVING_START_HOME.value,
                    )
                }

                // This when has no else, so it must name every HomeWeeklyDialogStatus value, and a
                // new value needs a branch here.
                val disclaimerDialogStatus = when (viewModel.weeklyDialogStatus) {
                    HomeWeeklyDialogStatus.SEVEN_DAYS_OFF ->
                        ConversionEventValues.NOT_CHECKED_NOTIFICATION_OFF

                    HomeWeeklyDialogStatus.SEVEN_DAYS_ON ->
                        ConversionEventValues.CHECKED_NOTIFICATION_OFF

                    HomeWeeklyDialogStatus.NEVER_SHOW_OFF ->
                        ConversionEventValues.NOT_CHECKED_WILL_NOT_DISPLAY

                    HomeWeeklyDialogStatus.NEVER_SHOW_ON ->
                        ConversionEventValues.CHECKED_WILL_NOT_DISPLAY

                    HomeWeeklyDialogStatus.NOT_SHOWING ->
                        ConversionEventValues.NO_DISCLAIMER_DIALOG_BEFORE_DRIVING
                }

                driveData.drivingStartLog.add(
                    CustomParams.DISCLAIMER_TYPE to disclaimerDialogStatus.value,
                )
                // Saving comes after every drivingStartLog entry is added, so entries added later
                // would miss the START record.
                viewModel.drivingDiagnosisSDKHelper.saveDrivingLog(
                    driveData,
                    DrivingDiagnosisCondition.START,
                )
                // The stored diagnosis information preference is cleared once the start log is
                // saved.
                fragment.context?.let {
                    GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.remove(it)
                }
                viewModel.registerDrivingInfo()
                viewModel.startTimer()
                viewModel.drivingDiagnosisSDKHelper.registerErrorCallback()
                // A detached fragment has no activity to open the driving map from.
                if (fragment.context != null) fragment.startDrivingMap(true)
            }

            else -> {
                // A denied-permission attempt is still consumed on failure, so the flag does not
                // carry into the next start.
                if (viewModel.permissionDenied) {
                    viewModel.permissionDenied = false
                    viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                }
                viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
                viewModel.activateDrivingButton()
                fragment.handleDiagnosisStatus(status = status)
                // The saved route id is dropped because no drive started, and requireContext here
                // needs the fragment to have a context.
                GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(fragment.requireContext())
            }
        }
        // This runs after either branch, so loading ends whether or not the drive started.
        viewModel.loadingState.value = false
    }
}
