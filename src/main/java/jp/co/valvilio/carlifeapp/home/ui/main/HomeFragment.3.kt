package jp.co.valvilio.carlifeapp.home.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.driving.BackPressHandler
import jp.co.valvilio.carlifeapp.home.ui.main.LoginSessionCallback
import helper.parseHour
import helper.syncSession
import jp.co.valvilio.carlifeapp.galdera.OSDrivingPermissionStatus
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.UrlType
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import jp.co.valvilio.carlifeapp.data.ratLog.IssueRouteIdLog
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.home.DrivingPermissionHandler
import app.home.HeaderState
import app.home.HomeActionListener
import logging.ErrorLogger
import org.joda.time.DateTime
import scope.LifecycleScopeProvider
import app.util2.DriveLog
import app.deeplink.ActivityResultQueue
import app.deeplink.LocationPermissions
import util.isLocationServiceEnabled
import util.openUrlInCustomTab
import util.setIfChanged
import util.showLocationRequiredDialog

/// The HomeFragment is a view that shows the home page of the app.
class HomeFragment : Hilt_HomeFragment(), HomeActionListener, LifecycleScopeProvider,
    BackPressHandler, HeaderState, DriveLog {

    companion object {

        fun newInstance(isFromPushReminderNotification: Boolean) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "FROM_PUSH_REMINDER_NOTIFICATION",
                        isFromPushReminderNotification
                    )
                }
            }
    }
    
    private var drivingPermissionCallback: DrivingPermissionHandler? =
        null

    val viewModel: HomeViewModel by viewModels()

    private val dialogHelper = ActivityResultQueue()

    private fun clickStartDrivingBtn() {
        viewModel.completeDrivingTask {
            scheduleDrivingPushReminder()
            viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.PROGRESS)
            runCatching {
                if (viewModel.drivingStatus.value == DrivingStatus.NOT_DRIVING) {
                    RakutenInAppMessageParameters.TAP_DRIVE_START_BTN.logEvent(DateTime.now().parseHour())
                }
            }.onFailure { ErrorLogger.log(it) }

            // With location services off, the dialog replaces the permission flow entirely; only
            // CANCEL clears the stored route. The button was already set to PROGRESS above and is
            // not reset on this path.
            if (!requireContext().isLocationServiceEnabled() && activity is AppCompatActivity) {
                showLocationRequiredDialog(activity as AppCompatActivity) {
                    when (it) {
                        CommonDialogClickResult.CANCEL -> {
                            viewModel.clearDrivingRoute()
                        }

                        else -> { /* NOP */
                        }
                    }
                }
                return@completeDrivingTask
            }
            // Reached only when location services are on or the host is not an AppCompatActivity;
            // the queued result decides between the permission check and opening the map.
            dialogHelper.launch(Unit) { result ->
                result.callbackResultHandler()
            }
        }
    }

    private fun startDrivingWithRouteData() {
        // Built before the route id is read below; both read DRIVING_ROUTE_ID, and a missing id
        // becomes an empty string.
        val currentDrivingData = buildCurrentDrivingData2()
        val drivingRouteId =
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null) ?: ""
        viewModel.drivingStart(currentDrivingData, drivingRouteId) {
            // Clearing runs in a new coroutine on this fragment's scope, so it is skipped if the
            // view lifecycle has ended before the callback fires.
            lifecycleScope.launch {
                clearDrivingRoute()
            }
        }
    }

    private fun clearDrivingRoute() {
        // The stored route id is removed first, so later reads treat the app as not driving even
        // before the status update posted below runs.
        GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.setDrivingStatus(DrivingStatus.NOT_DRIVING)
        }
        viewModel.stopTimer()
        viewModel.requestDiagnosisStatus(requireContext()) {
            // no op
        }
    }

    private fun CommonCallbackResult.callbackResultHandler() {
        when (this) {
            CommonCallbackResult.SUCCESS -> {
                // No stored route id means no drive is in progress, so permissions are checked
                // first; an existing id resumes straight into the map.
                if (GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null) == null) {
                    checkDrivingPermission()
                } else {
                    startDrivingMap(false)
                }
            }

            else -> {
                val upgradeDriveLocationScope = LocationPermissions
                // Casts the host to HomeActivity, so this fragment must only be hosted there or
                // this branch throws.
                upgradeDriveLocationScope.ensureLocationPermission(activity as HomeActivity) {
                    when (it) {
                        // POSITIVE sends the user to the OS location settings; CANCEL restores the
                        // driving button so it can be tapped again.
                        CommonDialogClickResult.POSITIVE -> {
                            viewModel.setPermissionStatus(OSDrivingPermissionStatus.SCREEN_TO_OS_LOCATION_SETTING)
                        }

                        CommonDialogClickResult.CANCEL -> {
                            viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
                            viewModel.activateDrivingButton()
                        }

                        else -> { /* NOP */
                        }
                    }
                }
            }
        }
    }

    override fun buttonClicked() {
        when (viewModel.drivingStatus.value) {
            DrivingStatus.NOT_DRIVING -> clickStartDrivingBtn()
            else -> startDrivingMap(false)
        }

        // Reads the status again after the click was handled, so the logged value reflects any
        // change made synchronously by clickStartDrivingBtn or startDrivingMap. Any status outside
        // the listed ones returns without logging.
        val action = when (viewModel.drivingStatus.value) {
            DrivingStatus.NOT_DRIVING -> ActionEventValues.START_DRIVING
            DrivingStatus.START_DRIVING, DrivingStatus.IN_DRIVING_NOT_MOVED,
            DrivingStatus.IN_DRIVING_MOVED -> ActionEventValues.DRIVING

            DrivingStatus.DRIVING_SUSPENDED -> ActionEventValues.DRIVING_SUSPENDED
            else -> return
        }
        val events = ActionEvents.TAP_DRIVE_START_BTN_HOME
        val params = CustomParams.DRIVE_MEASUREMENT_STATUS
        viewModel.logActionEventValuesLog(events, params, action)
        viewModel.logActionEventValues(events, params, action)
    }

    private fun buildCurrentDrivingData2(): CurrentDrivingData {
        val drivingStatus = loadLocalDrivingStatus()
        drivingStatus.run {
            return CurrentDrivingData(
                routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "")
                    ?: "",
                startTime = startTime,
                null,
                drivingDistance = drivingDistance,
                drivingTime = drivingTime,
            )
        }
    }

    private fun handleDrivingStatus(is24HourOver: Boolean = false) {
        viewModel.stopTimer()
        when (viewModel.drivingStatus.value) {
            // Stopped or lost drives are restarted with the saved route data; every other status
            // goes to the 24-hour check.
            DrivingStatus.STOP_DRIVING,
            DrivingStatus.LOST_DRIVING -> startDrivingWithRouteData()
            else -> handle24HourOver(is24HourOver)
        }
    }

    override fun clickCloseBtn(id: Int?) {
        // A null id closes the announcement without marking any version as read, so it can show
        // again.
        if (id != null) {
            GalderaSharedPreferences.READ_HOME_ANNOUNCEMENT_VERSION.putAsInt(requireContext(), id)
        }
        viewModel.isShowAnnouncement.value = false
        val events = ActionEvents.TAP_ANNOUNCEMENT_HOME
        val params = CustomParams.OPERATION_TYPE
        val action = ActionEventValues.CLOSE
        viewModel.logActionEventValuesLog(events, params, action)
        viewModel.logActionEventValues(events, params, action)
    }

    override fun clickNotification(url: String?) {
        when (UrlType.of(url)) {
            UrlType.DEEP_LINK, UrlType.DEEP_LINK_NEWS -> {
                val intent = Intent(requireContext(), NewsDetailActivity::class.java)
                // NEWS_ID is null when url is null.
                intent.putExtra("NEWS_ID", url?.let { GalderaUrls.makeNewsIdFromUrl(it) })
                startActivity(intent)
            }

            UrlType.HTTPS -> {
                // A null url is opened as an empty string.
                requireContext().openUrlInCustomTab(url ?: "")
            }

            else -> { /* NOP */
            }
        }
        val events = ActionEvents.TAP_ANNOUNCEMENT_HOME
        val params = CustomParams.URL
        viewModel.logActionEventLog(events, params, url)
        viewModel.logActionEvent(events, params, url, RatEventTypeValues.CLICK)
    }

    fun dataAsync() {
        // Resets the task list and flag on every call, so tasks from an earlier run are never
        // carried over.
        viewModel.completedTasks = arrayListOf()
        viewModel.isDrivingChecked = false

        // The route id task is queued only when permission was not denied.
        if (!viewModel.permissionDenied) {
            viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
        }

        lifecycleScope.launch {
            /**
             * check and update sessions.
             */
            requireContext().syncSession(object : LoginSessionCallback {
                override fun onError(context: Context) {
                    lifecycleScope.launch {
                        // Waits 200 ms before showing the network error dialog.
                        delay(200).also {
                            showErrorDialog(GalderaDialogType.NETWORK_ERROR, requireActivity())
                        }
                    }
                }

                override fun onExpired(context: Context) {
                    lifecycleScope.launch { defaultOnExpired() }
                }

                override fun onCompleted(context: Context) {
                    // Full screen ads take priority over the maintenance notice; the ads flag is
                    // removed and the show time stored before the dialog opens, so it is not shown
                    // twice.
                    if (viewModel.completedTasks.contains(HomeCompleteTask.FULL_SCREEN_ADS_DATA)) {
                        viewModel.completeDrivingTask {
                            viewModel.completedTasks.remove(HomeCompleteTask.FULL_SCREEN_ADS_DATA)
                            // The stored time is wall-clock milliseconds from
                            // System.currentTimeMillis.
                            GalderaSharedPreferences.READ_FEATURE_ADS_TIME.putAsLong(
                                context,
                                System.currentTimeMillis()
                            )
                            showBaseAdsDialog(requireActivity())
                        }
                    } else {
                        checkMaintenanceNotificationDataAsync()
                    }
                }
            })
        }
    }

    override fun drivingCommonToastCloseBtnClicked() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.permissionRequestFlag.setIfChanged(false)
        }
    }

    fun issueRouteIdDataAsync() {
        if (viewModel.issueRouteIdStatus == HomeIssueRouteIdApiStatus.CALLED) {
            IssueRouteIdLog.BLOCK_TWICE_ISSUE_ROUTE_ID_CALL.logIssueRouteId()
            return
        }
        // Set before any coroutine launches, so a second call arriving in the same frame already
        // sees CALLED and returns.
        viewModel.setIssueRouteIdStatus(HomeIssueRouteIdApiStatus.CALLED)
        lifecycleScope.launch {
            /** due to issue routeID can be repeatedly called twice in a second so following logic takes effect,
             * we need to set the status as NOTHING again in next 1 seconds */
            delay(1000).also { viewModel.setIssueRouteIdStatus(HomeIssueRouteIdApiStatus.NOTHING) }
        }
        lifecycleScope.launch {
            requireContext().syncSession(object : LoginSessionCallback {
                override fun onError(context: Context) {
                    IssueRouteIdLog.ISSUE_ROUTE_ID_ON_ERROR.logIssueRouteId()
                }

                override fun onExpired(context: Context) {
                    IssueRouteIdLog.ISSUE_ROUTE_ID_ON_EXPIRED.logIssueRouteId()
                }

                // The route id is issued only after the session sync completes; error and expiry
                // only log, so no route id is requested in those cases.
                override fun onCompleted(context: Context) {
                    IssueRouteIdLog.ISSUE_ROUTE_ID_ON_COMPLETED.logIssueRouteId()
                    viewModel.checkRouteData(context) { achievement ->
                        IssueRouteIdLog.ISSUE_ROUTE_ID_API_CALL.logIssueRouteId().also {
                            viewModel.issueRouteId(achievement) { routeGetInfo ->
                                lifecycleScope.launch {
                                    routeGetInfo.let { handleRouteIdSuccess(it) }
                                }
                            }
                        }
                    }
                }
            })
        }
    }
}
