package jp.co.valvilio.carlifeapp.home.ui.main

import Qb.ActionState
import Ra.BackPressHandler
import Sa.DriveLog
import Sa.isFirstDrivingTermsCurrent
import Va.ActivityResultQueue
import Va.DrivingDialogs
import Va.cancelReminder
import Va.loadDrivingStatusData
import Va.scheduleReminder
import Va.setIfChanged
import Va.updateLocalDrivingStatus
import Vd.ErrorLogger
import Ya.AnalyticsTracker
import Ya.DateUtils
import Ya.toReminderTime
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.data.DateTimeWeekOfDay
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatusData
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType
import jp.co.valvilio.carlifeapp.data.ratLog.IssueRouteIdLog
import jp.co.valvilio.carlifeapp.data.ratLog.IssueRouteIdLogData
import jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.home.DrivingPermissionHandler
import app.home.DrivingTermsOfUseLauncher
import app.home.HomeActionListener
import app.home.ServiceConfiguration

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeActionListener, ActionState, BackPressHandler, ServiceConfiguration, DriveLog {

    companion object {
        fun newInstance(fromPushNotification: Boolean): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    // Stored as Serializable; the reader must fetch it under the same key.
                    putSerializable("FROM_PUSH_REMINDER_NOTIFICATION", fromPushNotification)
                }
            }
        }
    }

    private lateinit var homeDrivingTermsOfUseActivityLifecycleObserver: DrivingTermsOfUseLauncher
    private var drivingPermissionCallback: DrivingPermissionHandler? = null
    val viewModel: HomeViewModel by viewModels()
    private val dialogHelper = ActivityResultQueue(this)

    /**
     * The dialog is shown from a coroutine, but the analytics events are logged at once, so they
     * are sent even if showing the dialog fails.
     */
    private fun showErrorDialog2(diagnosisResult: String, state: Int) {
        // The tag doubles as the dialog name in analytics, e.g. "<driving_error text>(E01)" for
        // diagnosis result E01.
        val dialogTag = requireContext().getString(R.string.driving_error) + '(' + diagnosisResult + ')'
        lifecycleScope.launch(Dispatchers.Main) {
            // Showing a dialog through parentFragmentManager can throw once state is saved; the
            // failure is recorded rather than crashing.
            runCatching {
                DrivingDialogs.showCommonDrivingDialog(
                    parentFragmentManager,
                    dialogTag,
                    state
                )
            }.onFailure {
                ErrorLogger.recordException(it)
            }
        }
        val messageEvent = MessageEvents.MS_DIALOG
        val customParams = mapOf(
            CustomParams.DIALOG_ID.param to diagnosisResult,
            CustomParams.DIALOG_NAME.param to dialogTag
        )
        viewModel.logMessageEventLog(messageEvent, customParams)
        viewModel.logMessageEvent(messageEvent, customParams)
    }

    private fun showErrorDialogSimple(diagnosisResult: String, state: Int) {
        val dialogTag = requireContext().getString(R.string.driving_error) + '(' + diagnosisResult + ')'
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                DrivingDialogs.showFrequentQaDialog(parentFragmentManager, dialogTag, state)
            }.onFailure {
                ErrorLogger.recordException(it)
            }
        }
        val messageEvent = MessageEvents.MS_DIALOG
        val customParams = mapOf(
            CustomParams.DIALOG_ID.param to diagnosisResult,
            CustomParams.DIALOG_NAME.param to dialogTag
        )
        viewModel.logMessageEventLog(messageEvent, customParams)
        viewModel.logMessageEvent(messageEvent, customParams)
    }

    private fun showDrivingStartState() {
        lifecycleScope.launch(Dispatchers.Main) {
            // setIfChanged skips equal values, so calling this again does not notify observers
            // again.
            viewModel.drivingMessageRes.setIfChanged(R.string.driving_summary_y5ZXm)
            viewModel.drivingDecorationRes.setIfChanged(R.drawable.ic_btn_stop)
            viewModel.permissionRequestFlag.setIfChanged(true)
        }
    }

    private fun showDrivingEndState() {
        // Both start and end states use the stop icon; only the message differs.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.drivingDecorationRes.setIfChanged(R.drawable.ic_btn_stop)
            viewModel.drivingMessageRes.setIfChanged(R.string.driving_summary_FALtf)
            viewModel.permissionRequestFlag.setIfChanged(true)
        }
    }

    private fun checkDrivingPermission() {
        // The terms-of-use flow runs instead of the weekly dialog, and the route is marked
        // selected before the terms screen returns.
        if (isFirstDrivingTermsCurrent(requireContext())) {
            homeDrivingTermsOfUseActivityLifecycleObserver.launchTermsOfUse(requireContext())
            viewModel.setRouteSelected(true)
        } else {
            showDrivingWeeklyPermissionDialog()
        }
    }

    fun startDrivingMap(isStartDriving: Boolean) {
        val intent = Intent(activity, DrivingMapActivity::class.java)
        intent.let {
            // DrivingMapActivity reads this extra to tell a start of driving from viewing the map.
            it.putExtra("DRIVING_MAP_START_DRIVING", isStartDriving)
            startActivity(it)
        }
    }

    private fun registerDrivingStatusListeners() {
        val routeId: String? = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)

        val currentDrivingData = buildCurrentDrivingData()

        // Each callback writes only its own field into the shared currentDrivingData, so the
        // distance and seconds callbacks must keep updating that one object; building it per
        // callback would drop the other field.
        viewModel.requestDiagnosisResult { drivingDistance ->
            if (viewModel.checkDiagnosisResult(drivingDistance)) return@requestDiagnosisResult

            // The null arguments leave the seconds value as is here, so only the distance is
            // written; routeId was read once before the callbacks were registered.
            updateLocalDrivingStatus(
                requireActivity(),
                routeId,
                null,
                drivingDistance,
                null,
                LocalDrivingStatus.START
            )

            currentDrivingData.drivingDistance = drivingDistance
            viewModel.setCurrentDrivingData(currentDrivingData)
        }
        viewModel.requestDiagnosisAction { drivingSeconds ->
            if (viewModel.checkDiagnosisResult(drivingSeconds)) return@requestDiagnosisAction

            updateLocalDrivingStatus(
                requireActivity(),
                routeId,
                null,
                null,
                drivingSeconds,
                LocalDrivingStatus.START
            )

            currentDrivingData.drivingSeconds = drivingSeconds
            viewModel.setCurrentDrivingData(currentDrivingData)
        }
    }

    private fun scheduleDrivingPushReminder() {
        runCatching {
            val settingData =
                GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.getAsString(
                    requireContext(),
                    null
                )
            if (settingData != null) {
                // Get next day's reminder setting
                val repository = viewModel.getMoshi()
                val pushSettingDataList =
                    repository.c(PushReminderSettingListData::class.java)
                        .fromJson(settingData)
                // Unparseable or empty JSON ends scheduling with no reminder and nothing logged,
                // since fromJson returns null rather than throwing.
                if (pushSettingDataList == null) return

                // Midnight at the start of the next day, in the device's default zone, is the base
                // that toReminderTime adds the setting's time to.
                val nextDayDateTime = DateTime.now().plusDays(1).withTimeAtStartOfDay()
                // An active EVERY setting wins over the weekday settings; otherwise the weekday of
                // tomorrow picks the type, e.g. a Friday run schedules the SAT entry.
                val pushReminderType = if (pushSettingDataList.settingDataList[PushReminderType.EVERY]?.isActive == true) {
                    PushReminderType.EVERY
                } else {
                    when (DateTimeWeekOfDay.of(nextDayDateTime.dayOfWeek)) {
                        DateTimeWeekOfDay.MON -> PushReminderType.MON
                        DateTimeWeekOfDay.TUE -> PushReminderType.TUE
                        DateTimeWeekOfDay.WED -> PushReminderType.WED
                        DateTimeWeekOfDay.THU -> PushReminderType.THU
                        DateTimeWeekOfDay.FRI -> PushReminderType.FRI
                        DateTimeWeekOfDay.SAT -> PushReminderType.SAT
                        DateTimeWeekOfDay.SUN -> PushReminderType.SUN
                        else -> return
                    }
                }

                pushSettingDataList.settingDataList[pushReminderType]?.let {
                    // An inactive or missing entry leaves any existing reminder in place; only an
                    // active one cancels it and then schedules again, so no duplicate is kept.
                    if (it.isActive != true) return
                    requireContext().cancelReminder(pushReminderType)
                    requireContext().scheduleReminder(
                        pushReminderType,
                        nextDayDateTime.toReminderTime(pushReminderType, it)
                    )
                }
            }
        }.getOrElse {
            ErrorLogger.recordException(it)
        }
    }

    private fun showDrivingWeeklyPermissionDialog() {
        val shownDate =
            GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE.getAsString(requireContext(), null)
        val today = DateTime.now().withTimeAtStartOfDay()
        // The weekly dialog can be due and still be skipped: a stored never-showing version
        // suppresses it, and both skip paths mark the status NOT_SHOWING and go on to issue the
        // route id.
        if (DateUtils.shouldShowWeeklyDialog(shownDate, today)) {
            if (GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_NEVER_SHOWING_VERSION.getAsString(
                    requireContext(),
                    null
                ) == null
            ) {
                displayWeeklyPermissionDialog()
            } else {
                viewModel.setWeeklyDialogStatus(HomeWeeklyDialogStatus.NOT_SHOWING)
                issueRouteIdDataAsync()
            }
        } else {
            viewModel.setWeeklyDialogStatus(HomeWeeklyDialogStatus.NOT_SHOWING)
            issueRouteIdDataAsync()
        }
    }

    private fun handle24HourOver(is24hourOver: Boolean) {
        // Listeners are registered before the status request so that the diagnosis results it
        // triggers are not missed.
        registerDrivingStatusListeners()
        viewModel.requestDiagnosisStatus(
            requireContext(),
            DrivingDiagnosisHandler(is24hourOver, this)
        )
    }

    private fun IssueRouteIdLog.logIssueRouteId() {
        // Millisecond precision keeps two route id events in the same second apart in the log.
        val timeText = DateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS")
        val data = IssueRouteIdLogData(timeText, type)
        val jsonString = viewModel.getMoshi().c(IssueRouteIdLogData::class.java).toJson(data)
        AnalyticsTracker.trackEvent("async", mapOf("target_ele" to jsonString))
    }

    private fun buildCurrentDrivingData(): CurrentDrivingData = loadLocalDrivingStatus().run {
        CurrentDrivingData(
            routeId,
            startTime,
            null,
            drivingDistance,
            drivingTime,
        )
    }

    /**
     * An absent stored route id becomes an empty string here, while registerDrivingStatusListeners
     * passes null for the same case.
     */
    private fun loadLocalDrivingStatus(): LocalDrivingStatusData {
        return loadDrivingStatusData(
            context = requireContext(),
            routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "") ?: ""
        )
    }
}
