package jp.co.valvilio.carlifeapp.home.ui.main

import android.animation.AnimatorInflater
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.android.ads.runa.AdView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HomeBinding
import app.action.ActionState
import app.deeplink.openUrlInBrowser
import app.util3.nextReminderTime
import app.deeplink.schedulePushReminder
import app.deeplink.cancelPushReminder
import app.deeplink.showCheckInNoticeDialog
import app.deeplink.showFrequentQaDialog
import app.deeplink.showCommonDrivingDialog
import app.driving.BackPressHandler
import app.driving.DrivingActivity
import app.home.HeaderState
import app.home.DrivingPermissionHandler
import app.home.DrivingTermsOfUseLauncher
import app.home.HomeActionListener
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.MemberShipError
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndError
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusError
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatusDataList
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryError
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingWeeklyPermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResult
import logging.ErrorLogger
import app.util3.syncSession
import app.deeplink.ActivityResultQueue
import app.deeplink.DriveLogFileChecker
import app.deeplink.createLocationPermissionLauncher
import app.deeplink.loadDrivingStatusDataList
import app.deeplink.saveDrivingStatusDataList
import app.deeplink.setIfChanged
import app.util2.isFirstDrivingTermsCurrent
import app.deeplink.loadDrivingStatusData
import app.deeplink.updateLocalDrivingStatus
import app.util3.AnalyticsTracker
import app.util3.DateUtils
import android.content.Intent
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
import org.joda.time.DateTime
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import jp.co.valvilio.carlifeapp.home.ui.main.LoginSessionCallback
import app.util3.parseHour
import jp.co.valvilio.carlifeapp.galdera.OSDrivingPermissionStatus
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.UrlType
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivity
import kotlinx.coroutines.delay
import app.util2.DriveLog
import app.deeplink.LocationPermissions
import app.deeplink.isLocationServiceEnabled
import app.deeplink.openUrlInCustomTab
import app.deeplink.showLocationDialogAsync
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import app.util2.isMyLannoZaCloseBtnCurrent
import app.deeplink.DriveLogFileChecker.Companion.deleteRouteFiles
import app.deeplink.getErrorLogPath
import app.lannoza.ui.BannerState
import app.util3.AuthTokenManager
import app.util3.getFullName
import app.util3.login
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEvents
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.HomeLuckyLotteryStatusType
import jp.co.valvilio.carlifeapp.data.getLotteryUrl
import jp.co.valvilio.carlifeapp.data.isClickableLuckyLotteryLot
import jp.co.valvilio.carlifeapp.data.memberShipStatus
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusError
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusResponse
import jp.co.valvilio.carlifeapp.data.drivingStatus.RouteIdStatus
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDError
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDResponse
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageAttributeValue
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.ConsecutiveStatusType
import jp.co.valvilio.carlifeapp.vallaNex.VallaNexActivity
import jp.co.valvilio.carlifeapp.myPage.MyPageActivity
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialog
import jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetPage
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import app.home.HomeAdBannerAdapter
import app.home.HomeBottomAdapter
import app.home.HomeBottomContentsItem
import app.home.LuckyLotteryPresenter
import java.util.Locale
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import app.util2.isDrivingRuleShowcase02Current
import app.util2.isDrivingRuleShowcaseCurrent
import app.util2.isInitialInstallUserCurrent
import app.deeplink.isNotificationEnabled
import jp.co.valvilio.carlifeapp.common.NewCarPageType
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource

/// The HomeFragment is a view that shows the home page of the app.
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeActionListener, ActionState, BackPressHandler, HeaderState, DriveLog {

    /**
     * Holds the argument key and the factory; newInstance writes the key, and onCreateView reads
     * it back and then removes it.
     */
    companion object {
        private const val FROM_PUSH_REMINDER_NOTIFICATION = "FROM_PUSH_REMINDER_NOTIFICATION"

        /**
         * Stores the flag as a Serializable Boolean in a new arguments bundle; getBoolean in
         * onCreateView reads it back as a plain boolean, and a bundle without the key yields
         * false.
         */
        fun newInstance(fromPushReminderNotification: Boolean) = HomeFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(FROM_PUSH_REMINDER_NOTIFICATION, fromPushReminderNotification)
            arguments = bundle
        }
    }

    private var drivingPermissionCallback: DrivingPermissionHandler? = null

    /**
     * Fragment-scoped, so it survives view recreation; the state that links separate callbacks
     * lives here, such as completedTasks, drivingBtnProgress, weeklyDialogStatus,
     * issueRouteIdStatus, permissionStatus and the push-reminder flag.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Created as a field initializer, so it exists before any lifecycle callback runs.
     * clickStartDrivingBtn and onResume launch it with Unit, and the CommonCallbackResult it
     * yields is handled by callbackResultHandler, either directly or through
     * CallbackResultForwarder.
     */
    private val dialogHelper: ActivityResultQueue<Unit, CommonCallbackResult> = createLocationPermissionLauncher()

    /**
     * Shows the error in the common driving dialog, which also logs the message-dialog analytics
     * with the error code as the dialog ID.
     */
    fun DrivingStatusError.showErrorDialog() {
        showErrorDialog(errorCode, message)
    }

    /**
     * The QA variants go to showErrorDialogSimple, which shows the frequent-QA dialog instead of
     * the common driving dialog; both paths log the same analytics.
     */
    fun UserSummaryError.showErrorWithQaDialog() {
        showErrorDialogSimple(errorCode, message)
    }

    fun UserSummaryError.showErrorDialog() {
        showErrorDialog(errorCode, message)
    }

    fun MemberShipError.showErrorWithQaDialog() {
        showErrorDialogSimple(errorCode, message)
    }

    private fun onKujiCloseClick(binding: HomeBinding) {
        runCatching {
            runCatching {
                requireActivity() as DrivingActivity
            }.onSuccess {
                val events = ActionEvents.TAP_KUJI_NEWDRIVE_CLOSE_HOME
                it.galdeRaViewModel.logActionEvent(events)
                it.galdeRaViewModel.trackActionEvent(events)
            }.onFailure {
                ErrorLogger.logError(it)
            }
            // Shrink the banner toward its bottom-right corner.
            binding.includeLuckyLottery.cardView.apply {
                pivotX = measuredWidth.toFloat()
                pivotY = measuredHeight.toFloat()
            }
            AnimatorInflater.loadAnimator(requireContext(), 2130837516).apply {
                setTarget(binding.includeLuckyLottery.cardView)
                start()
            }
            AnimatorInflater.loadAnimator(requireContext(), 2130837504).apply {
                setTarget(binding.thirdDivider)
                start()
            }
            viewModel.luckyLotteryOpened.value = false
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.updateLuckyLotteryStatus()
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * Receives the terms-of-use result from the launcher built in onViewCreated. RESULT_OK
     * re-enters the start flow through callbackResultHandler with SUCCESS; while no route ID is
     * stored, that calls checkDrivingPermission again. Any other result ends the attempt:
     * permissionDenied is set to false, button progress returns to NOTHING and the driving button
     * is re-enabled.
     */
    private fun onDrivingPermissionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            CommonCallbackResult.SUCCESS.callbackResultHandler()
        } else {
            viewModel.permissionDenied = false
            viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
            viewModel.activateDrivingButton()
        }
    }

    @Suppress("IgnoredReturnValue")
    private fun syncDrivingStatusList() {
        viewModel.localDrivingStatus = (requireContext().loadDrivingStatusDataList())

        val pendingList = LocalDrivingStatusDataList(mutableMapOf())
        val currentRouteId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "").orEmpty()
        viewModel.localDrivingStatus?.dataList?.let { dataList ->
            for ((routeId, driveStatusData) in dataList) {
                if (currentRouteId == routeId) continue
                val driveLogFileExists = with(DriveLogFileChecker) { requireContext().hasSavedDrivingData(routeId) }
                if (driveLogFileExists) {
                    pendingList.dataList += routeId to driveStatusData
                } else {
                    viewModel.localDrivingStatus?.let { it.dataList -= routeId }
                }
            }
        }
        if (viewModel.clickableState.value == false) return
        viewModel.localDrivingStatus?.run {
            requireContext().saveDrivingStatusDataList(this)
        }
        viewModel.pendingDrivingStatus = pendingList

        lifecycleScope.launch {
            syncSession(requireContext(), SessionDataSyncCallback(this@HomeFragment))
        }
    }

    /**
     * Public so that ad-banner listeners can report a tap. The host is cast to DrivingActivity; if
     * the cast fails, the exception is logged and nothing is tracked. Otherwise the tap is logged,
     * tracked as a click, and a user property records that the ad came from home.
     */
    fun trackHomeAdTap() {
        runCatching {
            activity as DrivingActivity
        }.onSuccess { activity ->
            val events = ActionEvents.TAP_AD_HOME
            activity.galdeRaViewModel.logFirebaseActionEvent(events)
            activity.galdeRaViewModel.trackClickEvent(events)
            activity.galdeRaViewModel.setUserProperty(FirebaseUserProperties.CT_AD,FirebaseUserPropertyValues.HOME.value)
        }.onFailure { throwable ->
            ErrorLogger.logError(throwable)
        }
    }

    /**
     * Gives the primary AdView a BannerAdStateListener that also holds this fragment and the
     * AdManagerAdView of the same slot, then shows the primary view; onCreateView calls this once
     * for each of the three banner slots.
     */
    private fun showAdBanners(
        runaAdBanner: AdView,
        googleAdBanner: AdManagerAdView,
    ) {
        runaAdBanner.adStateListener = BannerAdStateListener(runaAdBanner, this, googleAdBanner)

        runaAdBanner.show()
    }

    fun DrivingEndError.showErrorDialog() {
        showErrorDialog(errorCode, message)
    }

    /**
     * Maps a diagnosis status to a dialog: RET_OK shows nothing, the three listed NG statuses use
     * the common driving dialog, and every other status uses the frequent-QA dialog. Each dialog
     * is started in a coroutine on Main, so a background callback may call this; an exception
     * while dispatching is caught and logged.
     */
    fun handleDiagnosisStatus(status: DrivingDiagnosisStatus) {
        try {
            val type = status
            when (type) {

                DrivingDiagnosisStatus.RET_OK -> {
                }

                DrivingDiagnosisStatus.RET_NG,
                DrivingDiagnosisStatus.RET_NG_PERMISSIONS,
                DrivingDiagnosisStatus.RET_NG_UPLOAD_FAILED
                    -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showErrorDialog(type.errorCode, type.messageResource)
                    }
                }
                else -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showErrorDialogSimple(type.errorCode, type.messageResource)
                    }
                }
            }
        } catch (throwable: Throwable) {
            ErrorLogger.logError(throwable)
        }

    }

    /**
     * Builds and shows the weekly permission dialog unless one from an earlier call is still
     * showing. Because it is not cancelable, it closes through its agree or cancel button, and
     * onCreateView handles the fragment results of those buttons.
     */
    private fun displayWeeklyPermissionDialog() {

        if (viewModel.weeklyPermissionDialog?.dialog?.isShowing == true) return
        // With no stored show date, the dialog offers the seven-day checkbox and
        // weeklyDialogStatus becomes SEVEN_DAYS_OFF; with a date, it offers the never-show
        // checkbox and the status becomes NEVER_SHOW_OFF. The agree listener reads this status to
        // decide which preference to check.
        viewModel.weeklyPermissionDialog = (DrivingWeeklyPermissionDialog.Builder()
            .setCheckBoxMessage(
                if (GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE.
                                        getAsString(requireContext(), null) == null) {
                    viewModel.weeklyDialogStatus = HomeWeeklyDialogStatus.SEVEN_DAYS_OFF
                    R.string.driving_weekly_permission_dialog_checkbox_for_seven_days_message
                } else {
                    viewModel.weeklyDialogStatus = HomeWeeklyDialogStatus.NEVER_SHOW_OFF
                    R.string.driving_weekly_permission_dialog_checkbox_for_never_show_message
                }
            )
            .build().apply {
            isCancelable = false
            })
        // The tag is the same string as the agree result key registered in onCreateView.
        viewModel.weeklyPermissionDialog?.show(parentFragmentManager,"DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK")
    }

    /**
     * Puts the driving card into its default look: map background, auto-detection message and
     * permission request flag on, all set inside a coroutine on Main.
     */
    fun setupInitialUi() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.drivingDecorationRes.setIfChanged(
                R.drawable.driving_rakuten_galdera_background_map
            )
            viewModel.drivingMessageRes.setIfChanged(R.string.driving_auto_detection_is_on)
            viewModel.permissionRequestFlag.value = true
        }
    }

    /**
     * Assigned in onViewCreated and read by checkDrivingPermission, so the start flow must not
     * reach that method before the view exists, or the lateinit access throws.
     */
    private lateinit var homeDrivingTermsOfUseActivityLifecycleObserver: DrivingTermsOfUseLauncher

    /**
     * Shows the common driving dialog and logs it. The tag is the driving_error string followed by
     * the code in parentheses: for text E and code 503 it is E(503). It is used as the dialog
     * title and as DIALOG_NAME. The dialog is posted to Main, so both analytics calls run before
     * it appears; a failure to show it is only logged.
     */
    private fun showErrorDialog(diagnosisResult: String, state: Int) {
        val dialogTag = requireContext().getString(R.string.driving_error) + '(' + diagnosisResult + ')'
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                parentFragmentManager.showCommonDrivingDialog(
                    dialogTag,
                    state
                )
            }.onFailure {
                ErrorLogger.log(it)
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

    /**
     * Builds the same tag and logs the same analytics as showErrorDialog, but shows the
     * frequent-QA dialog. The lottery click passes a message string as the code and a title
     * resource as state, so in that case the tag carries the message text.
     */
    private fun showErrorDialogSimple(diagnosisResult: String, state: Int) {
        val dialogTag = requireContext().getString(R.string.driving_error) + '(' + diagnosisResult + ')'
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                parentFragmentManager.showFrequentQaDialog(dialogTag, state)
            }.onFailure {
                ErrorLogger.log(it)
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

    /**
     * Switches the card to the in-drive look with the stop icon and raises the permission request
     * flag; the setters run on Main.
     */
    private fun showDrivingStartState() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.drivingMessageRes.setIfChanged(R.string.driving_summary_y5ZXm)
            viewModel.drivingDecorationRes.setIfChanged(R.drawable.ic_btn_stop)
            viewModel.permissionRequestFlag.setIfChanged(true)
        }
    }

    /**
     * The drive-end look uses the same stop icon with the end summary message; the
     * drivingEndResult observer calls this after a successful end.
     */
    private fun showDrivingEndState() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.drivingDecorationRes.setIfChanged(R.drawable.ic_btn_stop)
            viewModel.drivingMessageRes.setIfChanged(R.string.driving_summary_FALtf)
            viewModel.permissionRequestFlag.setIfChanged(true)
        }
    }

    /** Once the home data has loaded, a drive in progress shows its toast. */
    private fun showDrivingStatusToast() {
        // A null status fails the == true test, so nothing is shown until a status has been
        // loaded.
        if (viewModel.drivingStatus.value?.isDriving() == true) showDrivingStartState()
    }

    /** A drive reached from the reminder ends that flow by starting the next drive. */
    private fun finishPushReminderDriving() {
        // The flag is cleared before starting, so observers reached during the new start do not
        // take their push-reminder branches a second time.
        viewModel.setDrivingFromPushReminderNotification(false)
        clickStartDrivingBtn()
    }

    /**
     * Picks the next gate. When isFirstDrivingTermsCurrent is true, the terms screen opens and
     * routeSelected is set. Otherwise the weekly dialog check runs, which goes straight to
     * issueRouteIdDataAsync when no dialog is needed.
     */
    private fun checkDrivingPermission() {
        if (requireContext().isFirstDrivingTermsCurrent()) {
            homeDrivingTermsOfUseActivityLifecycleObserver.launchTermsOfUse(requireContext())
            viewModel.routeSelected = true
        } else {
            showDrivingWeeklyPermissionDialog()
        }
    }

    /**
     * Opens the map screen with the start flag as an extra, and every call in this file passes
     * false. Because it goes through the overridden startActivity, it also resets
     * drivingBtnProgress to NOTHING.
     */
    fun startDrivingMap(isStartDriving: Boolean) {
        val intent = Intent(activity, DrivingMapActivity::class.java)
        intent.let {
            it.putExtra("DRIVING_MAP_START_DRIVING", isStartDriving)
            startActivity(it)
        }
    }

    /**
     * Hooks the two diagnosis callbacks for the current drive. The route ID and one
     * CurrentDrivingData snapshot are read here and shared by both callbacks, so once both have
     * fired the snapshot carries both distance and seconds. A callback returns early when
     * checkDiagnosisResult returns true for its value.
     */
    private fun registerDrivingStatusListeners() {
        val routeId: String? = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)

        val currentDrivingData = buildCurrentDrivingData()

        viewModel.requestDiagnosisResult { drivingDistance ->
            if (viewModel.checkDiagnosisResult(drivingDistance)) return@requestDiagnosisResult

            // Each callback writes only its own field, passes null for the other measurement, and
            // uses status START.
            requireActivity().updateLocalDrivingStatus(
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

            requireActivity().updateLocalDrivingStatus(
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

    /**
     * Re-arms tomorrow's reminder. The JSON settings are parsed with the view model's Moshi
     * instance; missing settings or a null parse do nothing. An active EVERY entry wins; otherwise
     * tomorrow's weekday entry is used, so a run on a Friday picks SAT. An inactive entry returns
     * from the method, while an active one is cancelled and then scheduled. Any exception, such as
     * malformed JSON, is logged.
     */
    private fun scheduleDrivingPushReminder() {
        runCatching {
            val settingData =
                GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.getAsString(
                    requireContext(),
                    null
                )
            if (settingData != null) {
                // Get next day's reminder setting
                val repository = viewModel.moshi
                val pushSettingDataList =
                    repository.adapter(PushReminderSettingListData::class.java)
                        .fromJson(settingData)
                if (pushSettingDataList == null) return

                // Tomorrow at the start of the day; nextReminderTime derives the alarm time from
                // this date, the chosen type and its entry.
                val nextDayDateTime = DateTime.now().plusDays(1).withTimeAtStartOfDay()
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
                    if (it.isActive != true) return
                    requireContext().cancelPushReminder(pushReminderType)
                    requireContext().schedulePushReminder(
                        pushReminderType,
                        nextReminderTime(nextDayDateTime, pushReminderType, it)
                    )
                }
            }
        }.getOrElse {
            ErrorLogger.log(it)
        }
    }

    /**
     * The dialog appears only when DateUtils reports the last shown date as older than a week and
     * the never-show preference is unset. In both other cases the status becomes NOT_SHOWING and
     * route issuance starts directly.
     */
    private fun showDrivingWeeklyPermissionDialog() {
        val shownDate =
            GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE.getAsString(requireContext(), null)
        val today = DateTime.now().withTimeAtStartOfDay()
        if (DateUtils.isOlderThanWeek(shownDate, today)) {
            if (GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_NEVER_SHOWING_VERSION.getAsString(
                    requireContext(),
                    null
                ) == null
            ) {
                displayWeeklyPermissionDialog()
            } else {
                viewModel.weeklyDialogStatus = HomeWeeklyDialogStatus.NOT_SHOWING
                issueRouteIdDataAsync()
            }
        } else {
            viewModel.weeklyDialogStatus = HomeWeeklyDialogStatus.NOT_SHOWING
            issueRouteIdDataAsync()
        }
    }

    /**
     * Registers the distance and time callbacks before asking for the diagnosis status; the status
     * result goes to a DrivingDiagnosisHandler that holds the over-24-hours flag and this
     * fragment.
     */
    private fun handle24HourOver(is24hourOver: Boolean) {
        registerDrivingStatusListeners()
        viewModel.requestDiagnosisStatus(
            requireContext(),
            DrivingDiagnosisHandler(is24hourOver, this)
        )
    }

    /**
     * Records an issue-route-ID event. The current time, in yyyy-MM-dd HH:mm:ss.SSS form, and the
     * log type are serialized to JSON and sent as target_ele of an async event;
     * issueRouteIdDataAsync uses this to record a blocked second call.
     */
    private fun IssueRouteIdLog.logIssueRouteId() {
        val timeText = DateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS")
        val data = IssueRouteIdLogData(timeText, type)
        val jsonString = viewModel.moshi.adapter(IssueRouteIdLogData::class.java).toJson(data)
        AnalyticsTracker.trackEvent("async", mapOf("target_ele" to jsonString))
    }

    /**
     * Builds the drive data from the locally stored status of the saved route ID, with a null end
     * time; callers then fill start or end times from API responses.
     */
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
     * An absent route ID is passed as the empty string rather than as null.
     */
    private fun loadLocalDrivingStatus(): LocalDrivingStatusData {
        return requireContext().loadDrivingStatusData(
            routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "") ?: ""
        )
    }

    /**
     * Starts a drive once the view model's completeDrivingTask runs the block. Tomorrow's reminder
     * is re-armed and the button shows progress. The start tap is logged with the current hour
     * only while the status is NOT_DRIVING. If location services are off, the location dialog
     * opens and the block stops, and a cancel in that dialog clears the route. Otherwise the
     * location launcher runs and its result goes to callbackResultHandler.
     */
    fun clickStartDrivingBtn() {
        viewModel.completeDrivingTask {
            scheduleDrivingPushReminder()
            viewModel.drivingBtnProgress = HomeDrivingBtnProgress.PROGRESS
            runCatching {
                if (viewModel.drivingStatus.value == DrivingStatus.NOT_DRIVING) {
                    RakutenInAppMessageParameters.TAP_DRIVE_START_BTN.logEvent(DateTime.now().parseHour())
                }
            }.onFailure { ErrorLogger.log(it) }

            if (!requireContext().isLocationServiceEnabled() && activity is AppCompatActivity) {
                (activity as AppCompatActivity).showLocationDialogAsync {
                    when (it) {
                        CommonDialogClickResult.CANCEL -> {
                            clearDrivingRoute()
                        }

                        else -> { /* NOP */
                        }
                    }
                }
                return@completeDrivingTask
            }
            dialogHelper.launch(Unit) { result ->
                result.callbackResultHandler()
            }
        }
    }

    /**
     * Ends a drive whose route data is stored locally. The outcome arrives in the drivingEndResult
     * observer; the callback passed here clears the route in a coroutine.
     */
    fun startDrivingWithRouteData() {
        val currentDrivingData = buildCurrentDrivingData()
        val drivingRouteId =
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null) ?: ""
        viewModel.startDrivingEnd(currentDrivingData, drivingRouteId) {
            lifecycleScope.launch {
                clearDrivingRoute()
            }
        }
    }

    /**
     * Clears local drive state. The route ID is removed first and synchronously, so later checks
     * see no drive. The status change is posted to Main, which lets resetRouteEvent call this from
     * Dispatchers.Default. Then the timer stops and the diagnosis status is requested with an
     * empty callback.
     */
    private fun clearDrivingRoute() {
        GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.setDrivingStatus(DrivingStatus.NOT_DRIVING)
        }
        viewModel.stopTimer()
        viewModel.requestDiagnosisStatus(requireContext()) {
            // no op
        }
    }

    /**
     * Handles the location launcher result. On SUCCESS, a stored route ID means a drive exists, so
     * the map opens; with none, the permission gates run. Any other result asks HomeActivity to
     * ensure location permission. POSITIVE records SCREEN_TO_OS_LOCATION_SETTING, which onResume
     * consumes when the user comes back from settings; CANCEL resets the button; other clicks
     * change nothing.
     */
    fun CommonCallbackResult.callbackResultHandler() {
        when (this) {
            CommonCallbackResult.SUCCESS -> {
                if (GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null) == null) {
                    checkDrivingPermission()
                } else {
                    startDrivingMap(false)
                }
            }

            else -> {
                val upgradeDriveLocationScope = LocationPermissions
                with(upgradeDriveLocationScope) { (activity as HomeActivity).ensureLocationPermission {
                    when (it) {
                        CommonDialogClickResult.POSITIVE -> {
                            viewModel.permissionStatus = OSDrivingPermissionStatus.SCREEN_TO_OS_LOCATION_SETTING
                        }

                        CommonDialogClickResult.CANCEL -> {
                            viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
                            viewModel.activateDrivingButton()
                        }

                        else -> { /* NOP */
                        }
                    }
                } }
            }
        }
    }

    /**
     * NOT_DRIVING starts a drive; every other status, including null, opens the map.
     */
    override fun buttonClicked() {
        when (viewModel.drivingStatus.value) {
            DrivingStatus.NOT_DRIVING -> clickStartDrivingBtn()
            else -> startDrivingMap(false)
        }

        // The status is read again for analytics; SUSPEND, for example, is logged as
        // DRIVING_SUSPENDED. A status outside the listed ones returns before logging, so that tap
        // is not tracked.
        val action = when (viewModel.drivingStatus.value) {
            DrivingStatus.NOT_DRIVING -> ActionEventValues.START_DRIVING
            DrivingStatus.IN_DRIVING,
            DrivingStatus.AISIN_IN_DRIVING -> ActionEventValues.DRIVING

            DrivingStatus.SUSPEND, DrivingStatus.AISIN_IN_SUSPEND -> ActionEventValues.DRIVING_SUSPENDED
            else -> return
        }
        val events = ActionEvents.TAP_DRIVE_START_BTN_HOME
        val params = CustomParams.DRIVE_MEASUREMENT_STATUS
        viewModel.logActionEventValuesLog(events, params, action)
        viewModel.logRatActionEventValues(events, params, action)
    }

    /**
     * The timer stops before either path, and is24HourOver, which defaults to false, reaches only
     * handle24HourOver.
     */
    private fun handleDrivingStatus(is24HourOver: Boolean = false) {
        viewModel.stopTimer()
        when (viewModel.drivingStatus.value) {
            // Drives the SDK has ended are finished with the saved route data; every other status
            // goes to the 24-hour check.
            DrivingStatus.AISIN_END_DRIVING_WITH_SUSPEND,
            DrivingStatus.AISIN_END_DRIVING_WITH_RESUME -> startDrivingWithRouteData()
            else -> handle24HourOver(is24HourOver)
        }
    }

    /**
     * Stores the announcement ID as read when one is given, so the announcementData observer
     * passes it to shouldShow next time; the dialog is hidden and the close is logged in either
     * case.
     */
    override fun clickCloseBtn(id: Int?) {
        if (id != null) {
            GalderaSharedPreferences.READ_HOME_ANNOUNCEMENT_VERSION.putAsInt(requireContext(), id)
        }
        viewModel.dialogVisible.value = false
        val events = ActionEvents.TAP_ANNOUNCEMENT_HOME
        val params = CustomParams.OPERATION_TYPE
        val action = ActionEventValues.CLOSE
        viewModel.logActionEventValuesLog(events, params, action)
        viewModel.logRatActionEventValues(events, params, action)
    }

    /**
     * Deep links open the news screen with an ID taken from the URL, and HTTPS links open a custom
     * tab; other types, including null, open nothing. The tap is logged with the URL in every
     * case.
     */
    override fun clickNotification(url: String?) {
        when (UrlType.of(url)) {
            UrlType.DEEP_LINK, UrlType.DEEP_LINK_NEWS -> {
                val intent = Intent(requireContext(), NewsDetailActivity::class.java)
                intent.putExtra("NEWS_ID", url?.let { with(GalderaUrls) { it.makeNewsIdFromUrl() } })
                startActivity(intent)
            }

            UrlType.HTTPS -> {
                requireContext().openUrlInCustomTab(url ?: "")
            }

            else -> { /* NOP */
            }
        }
        val events = ActionEvents.TAP_ANNOUNCEMENT_HOME
        val params = CustomParams.URL
        viewModel.logActionEventLog(events, params, url)
        viewModel.logRatActionEvent(events, params, url, RatEventTypeValues.CLICK)
    }

    /**
     * Starts a home refresh. completedTasks becomes a fresh list and the drive check flag is
     * cleared. Unless permission was denied, ISSUE_ROUTE_ID is marked done at once, so completion
     * does not wait for route issuance. The session sync then runs with LoginSessionCallback.
     */
    fun dataAsync() {
        viewModel.completedTasks = arrayListOf()
        viewModel.setDrivingChecked(false)

        if (!viewModel.permissionDenied) {
            viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
        }

        lifecycleScope.launch {
            /**
             * check and update sessions.
             */
            syncSession(requireContext(), LoginSessionCallback(this@HomeFragment))
        }
    }

    /**
     * Closing the driving toast clears the permission request flag on Main.
     */
    override fun drivingCommonToastCloseBtnClicked() {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.permissionRequestFlag.setIfChanged(false)
        }
    }

    /**
     * Issues a route ID after a session sync. A call made while the status is CALLED is logged and
     * dropped. For example, a call at 0 ms sets CALLED, a second call at 400 ms is blocked, and a
     * call at 1200 ms goes through, because the status resets to NOTHING after one second whatever
     * the API returns.
     */
    fun issueRouteIdDataAsync() {
        if (viewModel.issueRouteIdStatus == HomeIssueRouteIdApiStatus.CALLED) {
            IssueRouteIdLog.BLOCK_TWICE_ISSUE_ROUTE_ID_CALL.logIssueRouteId()
            return
        }
        viewModel.issueRouteIdStatus = HomeIssueRouteIdApiStatus.CALLED
        lifecycleScope.launch {
            /** due to issue routeID can be repeatedly called twice in a second so following logic takes effect,
             * we need to set the status as NOTHING again in next 1 seconds */
            delay(1000).also { viewModel.issueRouteIdStatus = HomeIssueRouteIdApiStatus.NOTHING }
        }
        lifecycleScope.launch {
            // The route id is issued only after the session sync succeeds; a failed sync starts login.
            syncSession(requireContext(), RouteSessionCallback(this@HomeFragment))
        }
    }

    /**
     * Set in onCreateView from the footer presenter; the membership, user summary and lottery
     * observers post images, colors, period text and status type through it.
     */
    private lateinit var luckyLotteryPresenter: LuckyLotteryPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HomeBinding.inflate(LayoutInflater.from(activity), container, false)
        binding.setHomeViewModel(viewModel)
        // Check when event is triggered from push reminder notification
        viewModel.setDrivingFromPushReminderNotification(
            arguments?.getBoolean(
                FROM_PUSH_REMINDER_NOTIFICATION
            ) ?: false
        )
        // Removed after reading, so a later onCreateView on the same fragment instance reads false
        // and the reminder flag is set true at most once.
        arguments?.remove(FROM_PUSH_REMINDER_NOTIFICATION)
        // Binding to viewLifecycleOwner stops LiveData updates once the view is destroyed, even
        // while the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // The fragment serves as list, tab, banner and header state for the layout's event
        // bindings.
        binding.setHomeListState(this)
        binding.setHomeTabState(this)
        binding.setHomeBannerState(this)
        binding.setHomeHeaderState(this)
        // The status bar starts visible unless isMyLannoZaCloseBtnCurrent returns true.
        viewModel.myLannoZaStatusBarVisible.setIfChanged(!requireContext().isMyLannoZaCloseBtnCurrent())

        binding.setHomeCardState(object : BannerState {
            // Records a fixed version string in preferences and hides the status bar at once.
            override fun onClose() {
                GalderaSharedPreferences.MY_CAR_WARI_MEMBER_STATUS_CLOSE_BTN_CLICKED_VERSION
                    .putAsString(requireContext(), "3.2.6")
                viewModel.myLannoZaStatusBarVisible.setIfChanged(false)
            }

            // Ignores its argument and reads memberWariStatus from the view model. The bottom
            // sheet is shown for that status; if showing throws, the error is logged and nothing
            // is tracked. On success, each of the two sinks logs one view event for the four
            // member levels. Any other value, including null, reaches return, which exits
            // onStatusChanged because onSuccess is inline.
            override fun onStatusChanged(status: String) {
                runCatching {
                    val memberStatus = viewModel.memberWariStatus.value
                    val bottomSheet = MyLannoZaBottomSheetDialog.MyLannoZaBottomSheetDialogBuilder()
                        .setStatus(memberStatus?.status)
                        .setPage(MyLannoZaBottomSheetPage.HOME)
                        .build()
                    bottomSheet.show(parentFragmentManager)
                }.onFailure {
                    ErrorLogger.log(it)
                }.onSuccess {
                    viewModel.logViewEvent(
                        ContentGroupViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET,
                        when (viewModel.memberWariStatus.value) {
                            MemberWariStatus.NON_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_NON_MEMBER
                            MemberWariStatus.PRE_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_PRE_MEMBER
                            MemberWariStatus.SEMI_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_SEMI_MEMBER
                            MemberWariStatus.MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_MEMBER
                            else -> return
                        },
                    )
                    viewModel.logViewEventLog(ContentGroupViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET, when (viewModel.memberWariStatus.value) {
                        MemberWariStatus.NON_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_NON_MEMBER
                        MemberWariStatus.PRE_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_PRE_MEMBER
                        MemberWariStatus.SEMI_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_SEMI_MEMBER
                        MemberWariStatus.MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_MEMBER
                        else -> { return }
                    })
                }
            }
        })

        // Backs the lottery footer with four LiveData: period text, status image, text color and
        // status type. The status type starts from a zero-drive summary for a non-member, and the
        // observers below post into all four through luckyLotteryPresenter.
        binding.setHomeFooterState(object : LuckyLotteryPresenter {

            private val _keyState = MutableLiveData("")
            private val _ramenImage = MutableLiveData(R.drawable.lucky_lottery_image)
            private val _ramenImageColor = MutableLiveData(R.color.home_earn_points_ramen_img_button_color)
            private val _luckyLotteryStatusType = MutableLiveData(HomeLuckyLotteryStatusType.of(UserSummaryStatus(0, false, false), MemberWariStatus.NON_MEMBER))

            override fun luckyLotteryStatusType() = _luckyLotteryStatusType

            // Runs only for a clickable lot, and the tap is logged with its URL even when that URL
            // is empty. With a URL, a member also gets a label for buttons 1 to 4 (button 3 logs
            // LOTTERY_3RD, button 5 logs nothing). The browser then opens, and for members the
            // card drops to alpha 0 and the button view is restored. Without a URL, the error
            // message string and title resource go to the QA dialog.
            override fun onLotteryLotClick(homeLuckyLotteryStatusType: HomeLuckyLotteryStatusType, numberOfTapBtn: Int) {
                if (homeLuckyLotteryStatusType.isClickableLuckyLotteryLot(numberOfTapBtn)) {
                    val lotteryUrl = homeLuckyLotteryStatusType.getLotteryUrl(numberOfTapBtn)

                    viewModel.logActionEventLog(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, lotteryUrl)
                    viewModel.logRatActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, lotteryUrl, RatEventTypeValues.CLICK)
                    if (!lotteryUrl.isNullOrEmpty()) {
                        if (homeLuckyLotteryStatusType.memberShipStatus == MemberWariStatus.MEMBER) {
                            // Which lot of the day was tapped
                            val lotteryLabel = when (numberOfTapBtn) {
                                1 -> ActionEventValues.LOTTERY_1ST.value
                                2 -> ActionEventValues.LOTTERY_2ND.value
                                3 -> ActionEventValues.LOTTERY_3RD.value
                                4 -> ActionEventValues.LOTTERY_LAST.value
                                else -> null
                            }
                            lotteryLabel?.let {
                                viewModel.logActionEventLog(ActionEvents.TAP_KUJI_NEWDRIVE_TODAY_KUJI_HOME, CustomParams.OPERATION_TYPE, it)
                                viewModel.logRatActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_TODAY_KUJI_HOME, CustomParams.OPERATION_TYPE, it, RatEventTypeValues.CLICK)
                            }
                        }

                        requireContext().openUrlInBrowser(lotteryUrl)

                        if (homeLuckyLotteryStatusType.memberShipStatus == MemberWariStatus.MEMBER) {
                            viewModel.luckyLotteryOpened.postValue(false)
                            binding.includeLuckyLottery.cardView.alpha = 0F
                            viewModel.setClickable(true)
                            binding.activeView2.alpha = 1F
                        }
                    } else {
                        val dialogMessage = getString(R.string.ramen_lot_data_error_msg)
                        val dialogTitle = R.string.ramen_lot_data_error_title
                        showErrorDialogSimple(dialogMessage, dialogTitle)
                    }
                }
            }

            override fun statusImage() = _ramenImage
            override fun statusTextColor() = _ramenImageColor
            override fun periodText() = _keyState
            // Logs the rules link as a tap and opens the rules page in the browser.
            override fun onLotteryRuleClick() {
                viewModel.logActionEventLog(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, "https://guide.example/app/guide/lotteryrule/")
                viewModel.logRatActionEvent(ActionEvents.TAP_KUJI_NEWDRIVE_HOME, CustomParams.URL, "https://guide.example/app/guide/lotteryrule/", RatEventTypeValues.CLICK)
                requireContext().openUrlInBrowser("https://guide.example/app/guide/lotteryrule/")
            }
        }.also { luckyLotteryPresenter = it })

        // Handles streak status results. COMPLETE recomputes the lottery status. SUCCESS first
        // handles a changed week count, then does task bookkeeping unless the type is DEFAULT.
        // ERROR posts the error texts and does the same bookkeeping, and on completion it also
        // sets timerRunning.
        viewModel.consecutiveStatus.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.COMPLETE -> viewModel.updateLuckyLotteryStatus()
                Resource.Status.SUCCESS -> {
                    (resource.data as ConsecutiveStatusResponse?)?.consecutiveStatus?.consecutiveDrivingWeeks?.let { week ->
                        if (!viewModel.matchesExpectedWeeks(week.toInt())) {
                            viewModel.setExpectedWeeks(week.toInt())

                            // Each week from 1 to 5 logs an other-event with a drive-usage user
                            // property, a streak review event and an attribution event.
                            when (week.toInt()) {
                                1 -> {
                                    viewModel.logOtherEventLog(
                                        OtherEvents.SHOW_IAM_FIRST_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.FIRST_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_FIRST_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_1ST_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                2 -> {
                                    viewModel.logOtherEventLog(
                                        OtherEvents.SHOW_IAM_SECOND_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.SECOND_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_SECOND_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_2ND_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                3 -> {
                                    viewModel.logOtherEventLog(
                                        OtherEvents.SHOW_IAM_THIRD_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.THIRD_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_THIRD_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_3RD_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                4 -> {
                                    viewModel.logOtherEventLog(
                                        OtherEvents.SHOW_IAM_FOURTH_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.FOURTH_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_FOURTH_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_4TH_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                                5 -> {
                                    viewModel.logOtherEventLog(
                                        OtherEvents.SHOW_IAM_FIFTH_WEEK_REVIEW,
                                        FirebaseUserProperties.DRIVE_USAGE,
                                        FirebaseUserPropertyValues.FIFTH_WEEK_STAMP
                                    )
                                    RatEvents.SHOW_IAM_FIFTH_WEEK_REVIEW_DIALOG.createRatEvent()
                                    AdjustEvents.DRIVE_5TH_WEEK_CONTINUOUS_ACHIEVEMENT.trackEvent()
                                }
                            }
                        }
                    }

                    val consecutiveStatusType = (resource.data as ConsecutiveStatusResponse?)?.consecutiveStatusType
                    // A DEFAULT type returns before the task is counted, so that response does not
                    // advance the refresh.
                    if (consecutiveStatusType == ConsecutiveStatusType.DEFAULT) {
                        return@observe
                    }
                    viewModel.completedTasks.add(HomeCompleteTask.CONSECUTIVE_STATUS)
                    // Once every task has reported, the list is reset, the refresh ends, loading
                    // stops, activateDrivingButtonIfUnchecked runs, and the in-drive toast may
                    // show.
                    if (viewModel.hasCompletedAllTasks()) {
                        viewModel.completedTasks = mutableListOf()
                        viewModel.finishRefresh()
                        viewModel.loadingState.postValue(false)
                        viewModel.activateDrivingButtonIfUnchecked()
                        showDrivingStatusToast()
                    }
                }
                Resource.Status.ERROR -> {
                    val error = resource.errorData
                    // Only a ConsecutiveStatusError fills the error title, message and
                    // visibilities; other error types still count the task.
                    if (error is ConsecutiveStatusError) {
                        viewModel.consecutiveErrorTitle.postValue(getString(error.title))
                        viewModel.consecutiveErrorMessage.postValue(getString(error.message))
                        viewModel.consecutiveErrorDescriptionVisible.postValue(error.descriptionVisible())
                        viewModel.consecutiveRetryButtonVisible.postValue(error.retryButtonVisible())
                    }
                    viewModel.completedTasks.add(HomeCompleteTask.CONSECUTIVE_STATUS)
                    if (viewModel.hasCompletedAllTasks()) {
                        viewModel.completedTasks = mutableListOf()
                        viewModel.finishRefresh()
                        viewModel.loadingState.postValue(false)
                        viewModel.activateDrivingButtonIfUnchecked()
                        viewModel.timerRunning.postValue(true)
                        showDrivingStatusToast()
                    }
                }
                else -> {}
            }
        }

        // When the error log upload succeeds, the returned value is used as the key of a saved
        // drive. Its entry is removed from the stored list, the list is saved again, and that
        // route's files are deleted. Failures are logged.
        viewModel.postErrorLog.observe(viewLifecycleOwner) { event ->
            if (event.status == Resource.Status.SUCCESS) {
                try {
                    event.data?.let { imei ->
                        val driveLogResponse = requireContext().loadDrivingStatusDataList()
                        driveLogResponse.dataList -= imei
                        requireContext().saveDrivingStatusDataList(driveLogResponse)
                        requireContext().deleteRouteFiles(imei)
                    }
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                }
            }
        }

        binding.consecutiveStampView.adapter = viewModel.adapter
        // statusJob holds the adapter for the ten service shortcuts. Four of them are SHOP_SEARCH
        // items told apart by ShopType, which toNextPage receives along with the page.
        viewModel.statusJob = HomeBottomAdapter(this)
        viewModel.statusJob?.submitItems(
            mutableListOf(
                HomeBottomContentsItem(
                    R.string.oil_shop,
                    R.drawable.ic_gas_station,
                    Page.SHOP_SEARCH,
                    ShopType.GASOLINE
                ),
                HomeBottomContentsItem(
                    R.string.carwash_shop,
                    R.drawable.carwash_shop,
                    Page.SHOP_SEARCH,
                    ShopType.WASH
                ),
                HomeBottomContentsItem(
                    R.string.inspection_shop,
                    R.drawable.ic_car_repair_small,
                    Page.SHOP_SEARCH,
                    ShopType.INSPECTION
                ),
                HomeBottomContentsItem(
                    R.string.new_car,
                    R.drawable.ic_drive,
                    Page.NEW_CAR
                ),
                HomeBottomContentsItem(
                    R.string.sell_car,
                    R.drawable.ic_used_car,
                    Page.SELL_CAR
                ),
                HomeBottomContentsItem(
                    R.string.used_car,
                    R.drawable.ic_car_repair,
                    Page.USED_CAR
                ),
                HomeBottomContentsItem(
                    R.string.replace_tire,
                    R.drawable.ic_tire,
                    Page.REPLACE_TIRE
                ),
                HomeBottomContentsItem(
                    R.string.car_repair,
                    R.drawable.ic_car_repair_shop,
                    Page.CAR_REPAIR
                ),
                HomeBottomContentsItem(
                    R.string.maintenance_management_service,
                    R.drawable.ic_car_manual,
                    Page.MAINTENANCE_MANAGEMENT
                ),
                HomeBottomContentsItem(
                    R.string.restaurant_shop,
                    R.drawable.ic_restaurant,
                    Page.SHOP_SEARCH,
                    ShopType.RESTAURANT
                )
            )
        )
        binding.secondList.adapter = viewModel.statusJob

        // timerJob holds the four account shortcuts, which toNextPage logs under the
        // convenient-list event instead of the service-list event.
        viewModel.timerJob = HomeBottomAdapter(this)
        viewModel.timerJob?.submitItems(
            mutableListOf(
                HomeBottomContentsItem(
                    R.string.home_drive_history,
                    R.drawable.drivelog,
                    Page.DRIVING_LOG
                ),
                HomeBottomContentsItem(
                    R.string.home_mypage_title,
                    R.drawable.ic_split_home_ic_my_page,
                    Page.MY_PAGE
                ),
                HomeBottomContentsItem(
                    R.string.campaign,
                    R.drawable.ic_note,
                    Page.CAMPAIGN
                ),
                HomeBottomContentsItem(
                    R.string.reward_mission_title,
                    R.drawable.ic_mission_2,
                    Page.POINT_MISSION
                )
            )
        )
        // Four columns for four items put them in one row, and this grid does not scroll
        // vertically on its own.
        binding.thirdList.let { recyclerView ->
            recyclerView.layoutManager = object : GridLayoutManager(requireContext(), 4) {
                override fun canScrollVertically() = false
            }
            recyclerView.adapter = viewModel.timerJob
        }

        // The error listener refreshes button visibility on Main when the banner fails to load.
        // The trailing lambda receives a value and logs it as the URL of a campaign tap, together
        // with a campaign user property.
        viewModel.sdkCallback = HomeAdBannerAdapter(object : HomeAdBannerErrorListener {
            override fun onHomeAdBannerLoadFailed() {
                lifecycleScope.launch(Dispatchers.Main) {
                    viewModel.updateButtonVisibility()
                }
            }
        }) {
            viewModel.logActionEventLog(ActionEvents.TAP_CAMPAIGN_HOME_ITEM, CustomParams.URL, it)
            viewModel.logPropertyEventLog(
                FirebaseUserProperties.CT_CAMPAIGN,
                FirebaseUserPropertyValues.HOME_CAMPAIGN.value
            )
            viewModel.logRatActionEvent(ActionEvents.TAP_CAMPAIGN_HOME_ITEM, CustomParams.URL, it, RatEventTypeValues.CLICK)
        }
        binding.homeShortcutsList.adapter = viewModel.sdkCallback

        // Opens the guide page in the in-app web view, passing its URL under the WEB_VIEW_URL
        // extra.
        viewModel.guideClickEvent.observe(viewLifecycleOwner) {
            startActivity(Intent(activity, WebViewActivity::class.java).apply {
                putExtra(
                    IntentParameterTag.WEB_VIEW_URL.toString(),
                    "https://guide.example/app/guide/index.html"
                )
            })
        }

        viewModel.vallaNexClickEvent.observe(viewLifecycleOwner) {
            startActivity(Intent(activity, VallaNexActivity::class.java))
        }

        // Opens the lottery card. The card becomes visible and other clicks are disabled; with the
        // pivot at the card's bottom-right corner, activeView2 slides out while the card slides
        // in. If any step throws, clicks are enabled again and the error is logged.
        viewModel.startEvent.observe(viewLifecycleOwner) {
            runCatching {
                viewModel.luckyLotteryOpened.setIfChanged(true)
                (binding.includeLuckyLottery.cardView).apply {
                    viewModel.setClickable(false)
                    visibility = View.VISIBLE

                    pivotX = measuredWidth.toFloat()
                    pivotY = measuredHeight.toFloat()
                    AnimatorInflater.loadAnimator(
                        requireContext(),
                        R.animator.slide_out_right
                    ).apply {
                        setTarget(binding.activeView2)
                        start()
                    }
                    AnimatorInflater.loadAnimator(
                        requireContext(),
                        R.animator.slide_in_right
                    ).apply {
                        setTarget(binding.includeLuckyLottery.cardView)
                        start()
                    }
                    // The view event is sent only when the host is a GalderaActivity; any other
                    // host logs the cast failure and skips analytics.
                    runCatching {
                        requireActivity() as GaldeRaActivity
                    }.onSuccess { galderaActivity ->
                        galderaActivity.galdeRaViewModel.logContentGroupView(
                            ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                            ViewEventValues.DRIVE_NEW_LOTTERY
                        )
                        galderaActivity.galdeRaViewModel.trackContentGroupView(
                            ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                            ViewEventValues.DRIVE_NEW_LOTTERY
                        )
                    }.onFailure {
                        ErrorLogger.log(it)
                    }
                }
            }.onFailure {
                viewModel.setClickable(true)
                ErrorLogger.log(it)
            }
        }

        // Closing reverses startEvent: clicks are enabled, the pivot moves to the top-left corner,
        // the card slides out and activeView2 slides back in.
        binding.includeLuckyLottery.iconSeventh.setOnClickListener {
            (binding.includeLuckyLottery.cardView).apply {
                viewModel.setClickable(true)

                pivotX = 0F
                pivotY = 0F
                AnimatorInflater.loadAnimator(
                    requireContext(),
                    R.animator.slide_out_right
                ).apply {
                    setTarget(binding.includeLuckyLottery.cardView)
                    start()
                }
                AnimatorInflater.loadAnimator(
                    requireContext(),
                    R.animator.slide_in_right
                ).apply {
                    setTarget(binding.activeView2)
                    start()
                }
            }
        }

        // Opens the membership URL for the current status; no status or no URL does nothing.
        viewModel.myLannoZaClickEvent.observe(viewLifecycleOwner) {
            viewModel.memberWariStatus.value?.myLannoZaUrl()?.let { url ->
                requireContext().openUrlInBrowser(url)
            }
        }

        viewModel.myPageClickEvent.observe(viewLifecycleOwner) {
            startActivity(Intent(activity, MyPageActivity::class.java))
        }

        // Login needs a HomeActivity host: the tap is logged, the login indicator is turned on and
        // login starts. With any other host, the cast failure is logged.
        viewModel.loginClickEvent.observe(viewLifecycleOwner) {
            runCatching {
                activity as HomeActivity
            }.onSuccess { homeActivity ->
                homeActivity.galdeRaViewModel.logActionEvent(ActionEvents.TAP_LOGIN_BTN)
                homeActivity.galdeRaViewModel.trackActionEvent(ActionEvents.TAP_LOGIN_BTN)
                homeActivity.galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.INDICATOR_ON
                login(homeActivity, homeActivity)
            }.onFailure {
                ErrorLogger.log(it)
            }
        }

        // true fills routeIdText with the full name from the current session's ID token, or with
        // empty text when there is no session. Any other value resets member status, name, the
        // membership-loaded flag, user summary and lottery status. Button visibility is recomputed
        // in both cases.
        viewModel.clickableState.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    viewModel.routeIdText.setIfChanged(
                        AuthTokenManager.currentSession()
                            ?.idToken
                            ?.let { token -> getFullName(token) } ?: ""
                    )
                }
                else -> {
                    viewModel.memberWariStatus.setIfChanged(MemberWariStatus.UNKNOWN)
                    viewModel.routeIdText.setIfChanged("")
                    viewModel.memberShipLoaded.setIfChanged(false)
                    viewModel.userSummaryStatus.setIfChanged(UserSummaryStatus())
                    viewModel.setLuckyLotteryStatus(null)
                }
            }
            viewModel.updateButtonVisibility()
        }

        viewModel.timerRunning.observe(viewLifecycleOwner) {
            viewModel.updateButtonVisibility()
        }

        // Null announcements are skipped. shouldShow receives whether the item was displayed
        // before, the stored read ID (-1 when none) and the item ID (-1 when null).
        viewModel.announcementData.observe(viewLifecycleOwner) {
            it?.let { item ->
                val isDisplayedAnnouncementPreviously =
                    item.isAnnouncementDisplayed()
                viewModel.dialogVisible.postValue(
                    viewModel.shouldShow(
                        isDisplayedAnnouncementPreviously,
                        GalderaSharedPreferences.READ_HOME_ANNOUNCEMENT_VERSION.getAsInt(requireContext(), -1),
                        item.id ?: -1
                    )
                )
            }
        }

        // Starts route issuance on Main; the one-second guard in issueRouteIdDataAsync drops
        // repeats.
        viewModel.openDrivingEvent.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                issueRouteIdDataAsync()
            }
        }

        // An observer, even an empty one, keeps these LiveData active while the view is at least
        // started.
        viewModel.drivingStatus.observe(viewLifecycleOwner) { }
        viewModel.currentDriving.observe(viewLifecycleOwner) { }
        viewModel.homeAnnouncement.observe(viewLifecycleOwner) { }

        showAdBanners(binding.firstAdView, binding.firstAdManagerView)
        showAdBanners(binding.secondAdView, binding.secondAdManagerView)
        showAdBanners(binding.thirdAdView, binding.thirdAdManagerView)

        // Result from a confirmation dialog: opens the map without the start flag.
        setFragmentResultListener("CONFIRM_TO_DRIVING_MAP") { _, _ ->
            startDrivingMap(false)
        }

        // Upgrades the OFF status to ON when the dialog stored its preference. The seven-day case
        // compares the stored date with today's start of day in DateTime.toString form; the
        // never-show case only checks that a version is stored. Route issuance follows in every
        // case.
        setFragmentResultListener("DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK") { _, _ ->
            when (viewModel.weeklyDialogStatus) {
                HomeWeeklyDialogStatus.SEVEN_DAYS_OFF -> {
                    val date = GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE
                        .getAsString(requireContext(), null)
                    if (date == DateTime.now().withTimeAtStartOfDay().toString()) {
                        viewModel.weeklyDialogStatus = HomeWeeklyDialogStatus.SEVEN_DAYS_ON
                    }
                }
                HomeWeeklyDialogStatus.NEVER_SHOW_OFF -> {
                    val version =
                        GalderaSharedPreferences.SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_NEVER_SHOWING_VERSION.getAsString(
                            requireContext(),
                            null
                        )
                    if (version != null) {
                        viewModel.weeklyDialogStatus = HomeWeeklyDialogStatus.NEVER_SHOW_ON
                    }
                }
                else -> {}
            }
            issueRouteIdDataAsync()
        }

        // Cancel ends the attempt: the push-reminder flag is cleared and the button is reset and
        // enabled, and no route is issued.
        setFragmentResultListener("DRIVING_WEEKLY_PERMISSION_CANCEL_BUTTON_CLICK") { _, _ ->
            viewModel.setDrivingFromPushReminderNotification(false)
            viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
            viewModel.activateDrivingButton()
        }

        // Handles route issuance results. An issued or still-valid route is stored and verified;
        // API error statuses and request failures reset the button and show the matching dialog.
        viewModel.issueRouteIdResult
            .observe(
                viewLifecycleOwner
            ) { resource: Resource<IssueRouteIDResponse> ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        when (val apiStatus = DrivingAppApiStatus.of(resource.data?.status)) {
                            DrivingAppApiStatus.SUCCESS, DrivingAppApiStatus.HAS_VALID_ROUTE_ID -> {
                                // The start time from the response replaces the snapshot's start
                                // time when present.
                                val currentDriveData = buildCurrentDrivingData()
                                resource.data?.issueRouteIDData?.startTime?.let {
                                    currentDriveData.drivingStartTime = it
                                    viewModel.setCurrentDrivingData(currentDriveData)
                                }

                                // The issued ID is stored and written to local status with its
                                // start time, then read back to verify it.
                                GalderaSharedPreferences.DRIVING_ROUTE_ID
                                    .putAsString(requireContext(), resource.data?.issueRouteIDData?.routeId)
                                requireActivity().updateLocalDrivingStatus(
                                    resource.data?.issueRouteIDData?.routeId,
                                    resource.data?.issueRouteIDData?.startTime,
                                    null,
                                    null,
                                    LocalDrivingStatus.START
                                )

                                // A null read-back resets the button, stops loading and shows the
                                // UNKNOWN error; a read-back that differs from the response does
                                // the same and also removes the stored ID.
                                val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
                                if (routeId == null) {
                                    viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
                                    viewModel.activateDrivingButton()
                                    viewModel.loadingState.postValue(false)
                                    IssueRouteIDError.UNKNOWN.run { showErrorDialog(errorCode, message) }
                                } else if (routeId == resource.data?.issueRouteIDData?.routeId) {
                                    // The saved route ID matches the issued one, so driving can start
                                    viewModel.requestIssueRouteId(requireContext(), routeId) { result ->
                                        viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
                                        DiagnosisResultHandler(this).invoke(result)
                                    }
                                } else {
                                    viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
                                    viewModel.activateDrivingButton()
                                    viewModel.loadingState.postValue(false)
                                    GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
                                    IssueRouteIDError.UNKNOWN.run { showErrorDialog(errorCode, message) }
                                }
                            }
                            else -> {
                                // A status without an issue-route error shows no dialog, but every
                                // non-success status resets and enables the button below.
                                if (apiStatus.containsIssueRouteIdError()) {
                                    viewModel.loadingState.postValue(false)
                                    val error = apiStatus.issueRouteIdError()
                                    when (error) {
                                        IssueRouteIDError.ERROR_503 ->
                                            IssueRouteIDError.ERROR_503.run { showErrorDialog(errorCode, message) }
                                        // A finished-driving error from a reminder tap counts
                                        // route issuance done, logs the limited announcement and
                                        // uses the common dialog; otherwise the driving dialog is
                                        // titled with the error message.
                                        IssueRouteIDError.DRIVING_FINISHED -> {
                                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                                viewModel.setDrivingFromPushReminderNotification(false)
                                                viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                                                viewModel.logActionEventValuesLog(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_LIMITED_ANNOUNCEMENT)
                                                viewModel.logRatActionEventValues(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_LIMITED_ANNOUNCEMENT)
                                                showErrorDialog(error.errorCode, error.message)
                                            } else {
                                                runCatching {
                                                    parentFragmentManager.showCommonDrivingDialog(
                                                        getString(error.message),
                                                        R.string.driving_finished_error_dialog_message
                                                    )
                                                }.onFailure {
                                                    ErrorLogger.log(it)
                                                }
                                            }
                                        }
                                        else -> error.run {
                                            showErrorDialogSimple(errorCode, message)
                                        }
                                    }
                                }
                                viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
                                viewModel.activateDrivingButton()
                            }
                        }
                    }
                    // In a reminder-started flow the button waits for all tasks; otherwise it is
                    // enabled at once. ERROR_503 uses the common dialog, other IssueRouteIDError
                    // values use the QA dialog, and other error types show nothing.
                    Resource.Status.ERROR -> {
                        viewModel.loadingState.postValue(false)
                        viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
                        if (viewModel.isDrivingFromPushReminderNotification()) {
                            viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                            if (viewModel.hasCompletedAllTasks()) {
                                viewModel.activateDrivingButton()
                            }
                        } else {
                            viewModel.activateDrivingButton()
                        }

                        resource.errorData?.run {
                            if (this is IssueRouteIDError) {
                                when (this) {
                                    IssueRouteIDError.ERROR_503 -> this.run { showErrorDialog(errorCode, message) }
                                    else -> this.run { showErrorDialogSimple(errorCode, message) }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

        viewModel.drivingButtonActive.observe(viewLifecycleOwner) { }

        // Handles drive-end results. SUCCESS and ALREADY_FINISHED both finish the drive locally:
        // times from the response fill the snapshot, the log is zipped and uploaded, the end look
        // is shown, the status becomes NOT_DRIVING and the route ID is removed.
        viewModel.drivingEndResult.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    when (DrivingAppApiStatus.of(it.data?.status)) {
                        DrivingAppApiStatus.SUCCESS, DrivingAppApiStatus.ALREADY_FINISHED -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                viewModel.activateDrivingButton()
                            }

                            // Built while the route ID is still stored, so it reads the ending
                            // drive's local data; the route ID is removed only after the upload
                            // has used it.
                            val currentDriveData = buildCurrentDrivingData()
                            it.data?.drivingEndData?.startTime?.let { startTime ->
                                currentDriveData.drivingStartTime = startTime
                                viewModel.setCurrentDrivingData(currentDriveData)
                            }

                            it.data?.drivingEndData?.endTime?.let { endTime ->
                                currentDriveData.drivingEndTime = endTime
                                viewModel.setCurrentDrivingData(currentDriveData)
                            }
                            // The stored diagnosis response is sent as an async event here and
                            // twice more below, as empty text when none is stored.
                            AnalyticsTracker.trackEvent(
                                "async",
                                mapOf("target_ele" to GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(requireContext(), null).orEmpty())
                            )
                            // The route's log is zipped and uploaded; an absent route ID is passed
                            // as an empty string.
                            viewModel.zipUploadTask(requireContext().getErrorLogPath(currentDriveData.routeId ?: ""), currentDriveData.routeId ?: "")
                            viewModel.updateButtonVisibility()
                            showDrivingEndState()
                            viewModel.setDrivingStatus(DrivingStatus.NOT_DRIVING)
                            GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
                            AnalyticsTracker.trackEvent(
                                "async",
                                mapOf("target_ele" to GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(requireContext(), null).orEmpty())
                            )
                            // A reminder-started end goes straight on to the next drive; otherwise
                            // a completed checklist ends the refresh.
                            viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                finishPushReminderDriving()
                            } else if (viewModel.hasCompletedAllTasks()) {
                                viewModel.completedTasks = mutableListOf()
                                viewModel.finishRefresh()
                                viewModel.activateDrivingButton()
                                viewModel.loadingState.setIfChanged(false)
                            }
                            AnalyticsTracker.trackEvent(
                                "async",
                                mapOf("target_ele" to GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE.getAsString(requireContext(), null).orEmpty())
                            )
                            showDrivingStatusToast()
                        }
                        // ROUTE_ID_NOT_FOUND shows its dialog; other statuses do nothing.
                        DrivingAppApiStatus.ROUTE_ID_NOT_FOUND -> DrivingEndError.ROUTE_ID_NOT_FOUND.showErrorDialog()
                        else -> Unit
                    }
                }
                // A failed end still counts the drive status task, and in a reminder flow also
                // route issuance, so the refresh can finish. ROUTE_ID_NOT_FOUND and ERROR_503 use
                // the common dialog; other drive-end errors use the QA dialog.
                Resource.Status.ERROR -> {
                    viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                    if (viewModel.isDrivingFromPushReminderNotification()) {
                        viewModel.setDrivingFromPushReminderNotification(false)
                        viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                    }

                    viewModel.setDrivingChecked(true)
                    it.errorData?.run {
                        if (this is DrivingEndError) {
                            when {
                                this == DrivingEndError.ROUTE_ID_NOT_FOUND || this == DrivingEndError.ERROR_503 ->
                                    this.run { showErrorDialog(errorCode, message) }
                                else -> this.run { showErrorDialogSimple(errorCode, message) }
                            }
                        }
                    }
                    if (viewModel.hasCompletedAllTasks()) {
                        viewModel.activateDrivingButton()
                        viewModel.loadingState.setIfChanged(false)
                    }
                }
                else -> {}
            }
        }

        // Drive status results decide what happens to the stored drive.
        viewModel.drivingStatusDataResult.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    it.data?.let { data ->
                        val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)

                        // With a remind time, a reminder tap logs recording, opens the map for an
                        // in-drive or suspended status and counts route issuance; the flag is
                        // cleared by the end of this branch.
                        if (data.containsRemindTime()) {
                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                viewModel.logActionEventValuesLog(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_RECORDING)
                                viewModel.logRatActionEventValues(ActionEvents.TAP_PN_DRIVE_REMINDER, CustomParams.OPERATION_TYPE, ActionEventValues.DRIVING_RECORDING)
                                val drivingStatus = viewModel.drivingStatus.value
                                if (drivingStatus == DrivingStatus.SUSPEND || drivingStatus == DrivingStatus.IN_DRIVING || drivingStatus == DrivingStatus.AISIN_IN_SUSPEND || drivingStatus == DrivingStatus.AISIN_IN_DRIVING) {
                                    startDrivingMap(false)
                                }
                                viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                            }
                            viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                            // A status that needs a resume resumes with the stored route ID and
                            // afterwards handles a drive over 24 hours. Other statuses count the
                            // task, may stop loading and, for SUSPEND in a reminder flow, run
                            // ShowErrorFlagCoroutine.
                            if (viewModel.drivingStatus.value?.isNeedAisinResume() == true) {
                                routeId?.let {
                                    viewModel.drivingDiagnosisSDKHelper.resumeDriving(requireContext(), it) {
                                        if (data.isOver24hours()) {
                                            handleDrivingStatus(true)
                                        }
                                    }
                                }
                            } else {
                                viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                                if (viewModel.hasCompletedAllTasks()) {
                                    viewModel.loadingState.postValue(false)
                                    viewModel.activateDrivingButton()
                                }
                                if (viewModel.drivingStatus.value == DrivingStatus.SUSPEND) {
                                    if (viewModel.isDrivingFromPushReminderNotification()) {
                                        viewModel.setDrivingFromPushReminderNotification(false)
                                        ShowErrorFlagCoroutine(this).run()
                                    }
                                }
                            }
                            if (viewModel.isDrivingFromPushReminderNotification()) {
                                viewModel.setDrivingFromPushReminderNotification(false)
                            }
                        } else {
                            // Without a remind time, the branches are tested in order. No stored
                            // route means there is nothing to end. More than 24 hours ends through
                            // the 24-hour path. An automatic end uses the status path without that
                            // flag. Any other end status clears the route. Anything else resumes
                            // through requestIssueRouteId with DrivingStatusResumeHandler. A
                            // response both over 24 hours and automatically ended therefore takes
                            // the 24-hour branch.
                            if (routeId == null) {
                                if (viewModel.isDrivingFromPushReminderNotification()) {
                                    viewModel.setDrivingFromPushReminderNotification(false)
                                    viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                                }
                                viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                                if (viewModel.hasCompletedAllTasks()) {
                                    viewModel.completedTasks = mutableListOf()
                                    viewModel.loadingState.postValue(false)
                                    viewModel.finishRefresh()
                                }
                            } else if (data.isOver24hours()) {
                                handleDrivingStatus(true)
                            } else if (RouteIdStatus.of(data.drivingStatusData?.routeIdStatus) == RouteIdStatus.AUTOMATIC_END_OF_DRIVING) {
                                handleDrivingStatus()
                            } else if (RouteIdStatus.of(data.drivingStatusData?.routeIdStatus).isEndDriving()) {
                                clearDrivingRoute()
                                viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)

                                // As after a successful end, a reminder-started flow continues by
                                // starting the next drive.
                                if (viewModel.isDrivingFromPushReminderNotification()) {
                                    finishPushReminderDriving()
                                } else if (viewModel.hasCompletedAllTasks()) {
                                    viewModel.completedTasks = mutableListOf()
                                    viewModel.loadingState.postValue(false)
                                    viewModel.finishRefresh()
                                }
                            } else {
                                viewModel.requestIssueRouteId(requireContext(), routeId, DrivingStatusResumeHandler(this, data))
                            }
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    // errorData is cast to DrivingStatusError inside runCatching, so another type
                    // is only logged and just the bookkeeping below runs.
                    runCatching {
                        (it.errorData as DrivingStatusError).let { drivingStatusError ->
                            when (drivingStatusError) {
                                // ROUTE_ID_NOT_FOUND clears the stored route before the dialog;
                                // UNEXPECTED_ERROR counts both tasks and may stop loading; other
                                // errors mark the drive check done.
                                DrivingStatusError.ROUTE_ID_NOT_FOUND -> {
                                    clearDrivingRoute()
                                    drivingStatusError.showErrorDialog()
                                }
                                DrivingStatusError.UNEXPECTED_ERROR -> {
                                    drivingStatusError.showErrorDialog()
                                    viewModel.setDrivingChecked(true)
                                    viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                                    viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                                    if (viewModel.hasCompletedAllTasks()) {
                                        viewModel.loadingState.postValue(false)
                                    }
                                }
                                else -> {
                                    viewModel.setDrivingChecked(true)
                                    drivingStatusError.showErrorDialog()
                                }
                            }
                        }
                    }.onFailure {
                        ErrorLogger.log(it)
                    }

                    // Bookkeeping shared by every error: the drive status task is counted, and a
                    // reminder flow clears its flag and counts route issuance.
                    viewModel.completedTasks.add(HomeCompleteTask.DRIVING_STATUS)
                    if (viewModel.isDrivingFromPushReminderNotification()) {
                        viewModel.setDrivingFromPushReminderNotification(false)
                        viewModel.completedTasks.add(HomeCompleteTask.ISSUE_ROUTE_ID)
                    }
                    if (viewModel.hasCompletedAllTasks()) {
                        viewModel.completedTasks = mutableListOf()
                        viewModel.loadingState.postValue(false)
                        viewModel.finishRefresh()
                    }
                    showDrivingStatusToast()
                }
                else -> {}
            }
        }

        // A route reset clears the drive data off the main thread.
        viewModel.resetRouteEvent.observe(
            viewLifecycleOwner
        ) {
            lifecycleScope.launch(Dispatchers.Default) {
                clearDrivingRoute()
            }
        }

        // Each banner resource goes to ResourceStatusCoroutine on Main, and a success also
        // refreshes button visibility.
        viewModel.homeAdBanner.observe(viewLifecycleOwner) { resource ->
            lifecycleScope.launch(Dispatchers.Main) {
                ResourceStatusCoroutine(resource, this@HomeFragment).run()
                if (resource.status == Resource.Status.SUCCESS) {
                    viewModel.updateButtonVisibility()
                }
            }
        }

        viewModel.myLannoZaMemberShip.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // The four known member levels are reported as in-app message attributes. The
                    // status is then posted, and its lottery image and text color, when defined,
                    // are posted to the presenter.
                    MemberWariStatus.of(it.data?.status).let { memberWariStatus ->
                        when (memberWariStatus) {
                            MemberWariStatus.NON_MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.NON_MEMBER)
                            }
                            MemberWariStatus.PRE_MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.PRE_MEMBER)
                            }
                            MemberWariStatus.SEMI_MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.SEMI_MEMBER)
                            }
                            MemberWariStatus.MEMBER -> {
                                RakutenInAppMessageParameters.MEMBER_STATUS.logEvent(RakutenInAppMessageAttributeValue.MEMBER)
                            }
                            else -> {}
                        }
                        viewModel.memberWariStatus.postValue(memberWariStatus)
                        memberWariStatus.getHomeLuckyLotteryStatusImage()?.let { image ->
                            luckyLotteryPresenter.statusImage().postValue(image.toInt())
                        }
                        memberWariStatus.getHomeLuckyLotteryStatusTextColor()?.let { color ->
                            luckyLotteryPresenter.statusTextColor().postValue(color.toInt())
                        }
                    }
                }
                // A failed membership load clears the lottery status and marks the member status
                // ERROR; COMPLETE marks membership as loaded and recomputes the lottery.
                Resource.Status.ERROR -> {
                    viewModel.setLuckyLotteryStatus(null)
                    viewModel.memberWariStatus.postValue(MemberWariStatus.ERROR)
                }
                Resource.Status.COMPLETE -> {
                    viewModel.memberShipLoaded.setIfChanged(true)
                    viewModel.updateLuckyLotteryStatus()
                }
                else -> {}
            }
        }

        viewModel.memberShipLoaded.observe(viewLifecycleOwner) { }

        viewModel.userSummaryResponse.observe(viewLifecycleOwner) {
            runCatching {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // The total drive count defaults to 0 and is sent as an in-app attribute
                        // and as a conversion parameter. Analytics needs a GaldeRaActivity host,
                        // and each failure is logged without stopping the period text and summary
                        // updates below.
                        it.data?.let { userSummaryData ->
                            runCatching {
                                requireActivity() as GaldeRaActivity
                            }.onSuccess { galderaActivity ->
                                val totalDriving = userSummaryData.userSummaryResponseResults?.userSummaryResponseInfo?.totalDriving ?: 0
                                val totalDrivingString = totalDriving.toString()
                                runCatching {
                                    RakutenInAppMessageParameters.TOTAL_DRIVE_COUNT.logEvent(totalDrivingString.toInt())
                                }.onFailure { e ->
                                    ErrorLogger.log(e)
                                }
                                galderaActivity.galdeRaViewModel.logConversionWithParam(
                                    ConversionEvents.TOTAL_DRIVING,
                                    CustomParams.COUNT,
                                    totalDrivingString
                                )
                                galderaActivity.galdeRaViewModel.trackConversionWithParams(
                                    ConversionEvents.TOTAL_DRIVING,
                                    mutableMapOf<String, Any>("COUNT".lowercase(Locale.ROOT) to totalDrivingString)
                                )
                            }.onFailure { e ->
                                ErrorLogger.log(e)
                            }

                            // The period text is a leading space, the date string and the time
                            // text, so date D and time T give " D T"; empty time text leaves it
                            // empty.
                            val dateTime = requireContext().getString(userSummaryData.getLuckyLotteryPeriodDateTimeResId())
                            luckyLotteryPresenter.periodText().setIfChanged(
                                if (dateTime.isNotEmpty()) " ${userSummaryData.getLuckyLotteryPeriodDateString()} $dateTime" else dateTime
                            )
                            viewModel.userSummaryStatus.postValue(
                                UserSummaryStatus(
                                    userSummaryData.drivingCount(),
                                    userSummaryData.hasDrivingTicketForToDay(),
                                    userSummaryData.hasDrivingTicketForYesterday()
                                )
                            )
                        }
                    }
                    // Errors reset the lottery status, the summary and the period text; COMPLETE
                    // recomputes the lottery status.
                    Resource.Status.ERROR -> {
                        viewModel.setLuckyLotteryStatus(null)
                        viewModel.userSummaryStatus.postValue(UserSummaryStatus())
                        luckyLotteryPresenter.periodText().setIfChanged("")
                    }
                    Resource.Status.COMPLETE -> {
                        viewModel.updateLuckyLotteryStatus()
                    }
                    else -> {}
                }
            }.onFailure { e ->
                ErrorLogger.log(e)
            }
        }

        viewModel.luckyLotteryStatus.observe(viewLifecycleOwner) {
            it?.run {
                runCatching {
                    // An invisible lottery clears the status; a null status that reaches this
                    // observer is skipped by it?.run.
                    if (!this.isLuckyLotteryVisible) {
                        viewModel.setLuckyLotteryStatus(null)
                    }

                    this.ticketImageResourceId?.let { id ->
                        luckyLotteryPresenter.statusImage().setIfChanged(id.toInt())
                    }
                    // Missing parts fall back to zero drives, no tickets and UNKNOWN membership; a
                    // known type is logged as a view and passed to the presenter.
                    val homeLuckyLotteryStatusType = HomeLuckyLotteryStatusType.of(
                        UserSummaryStatus(
                            this.userSummaryStatus?.drivingCount ?: 0,
                            this.userSummaryStatus?.hasDrivingTicketForToday ?: false,
                            this.userSummaryStatus?.hasDrivingTicketForYesterday ?: false
                        ),
                        this.memberStatus ?: MemberWariStatus.UNKNOWN
                    )
                    if (homeLuckyLotteryStatusType != HomeLuckyLotteryStatusType.UNKNOWN) {
                        runCatching {
                            requireActivity() as GaldeRaActivity
                        }.onSuccess { galderaActivity ->
                            galderaActivity.galdeRaViewModel.logContentGroupView(
                                ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                                ViewEventValues.DRIVE_NEW_LOTTERY
                            )
                            galderaActivity.galdeRaViewModel.trackContentGroupView(
                                ContentGroupViewEventValues.DRIVE_NEW_LOTTERY,
                                ViewEventValues.DRIVE_NEW_LOTTERY
                            )
                        }.onFailure { e ->
                            ErrorLogger.log(e)
                        }
                        luckyLotteryPresenter.luckyLotteryStatusType().setIfChanged(homeLuckyLotteryStatusType)
                    }
                    // A membership error takes precedence over a user summary error
                    when (this.memberShipError) {
                        null -> {
                            // User summary errors appear only when timerRunning is exactly false;
                            // null or true suppresses them.
                            if (viewModel.timerRunning.value == false) {
                                when (this.userSummaryError) {
                                    UserSummaryError.UNEXPECTED_ERROR,
                                    UserSummaryError.UNKNOWN ->
                                        this.userSummaryError?.showErrorDialog()
                                    UserSummaryError.BAD_REQUEST_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.NOT_FOUND_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.SERVICE_UNABLE_FOR_LUCKY_LOTTERY,
                                    UserSummaryError.GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY ->
                                        this.userSummaryError?.showErrorWithQaDialog()
                                    else -> {}
                                }
                            }
                        }
                        MemberShipError.BAD_REQUEST_FOR_LUCKY_LOTTERY,
                        MemberShipError.NOT_FOUND_FOR_LUCKY_LOTTERY,
                        MemberShipError.INTERNAL_SERVER_ERROR_FOR_LUCKY_LOTTERY,
                        MemberShipError.SERVICE_UNABLE_FOR_LUCKY_LOTTERY,
                        MemberShipError.GATEWAY_TIMEOUT_FOR_LUCKY_LOTTERY ->
                            this.memberShipError?.showErrorWithQaDialog()
                        else -> {}
                    }
                }.onFailure { e ->
                    ErrorLogger.log(e)
                }
            }
        }

        return binding.root
    }

    /**
     * Each resume clears timerRunning, sets the dismissed flag and syncs remote config with a
     * listener on this fragment, then hands the rest to completeDrivingTask.
     */
    override fun onResume() {
        super.onResume()
        viewModel.timerRunning.setIfChanged(false)
        viewModel.dismissedFlag.setIfChanged(true)
        lifecycleScope.launch {
            val remoteConfigManager = RemoteConfigManager()
            remoteConfigManager.sync(
                requireActivity(),
                RemoteConfigSyncListener(this@HomeFragment)
            )
        }

        viewModel.completeDrivingTask {
            val pushReminderSettingListDataJson =
                GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.getAsString(
                    requireContext(),
                    null
                )
            // The reminder settings JSON decides the active flag; a missing value is parsed as
            // empty text, and any parse failure sets the flag false and is logged.
            val pushReminderSettingListDataActivationFlag = runCatching {
                viewModel.moshi.adapter(PushReminderSettingListData::class.java)
                    .fromJson(pushReminderSettingListDataJson ?: "")
            }.onSuccess { pushReminderSettingListData ->
                viewModel.setActiveFlag(pushReminderSettingListData?.isActivated() ?: false)
            }.onFailure {
                viewModel.setActiveFlag(false)
                ErrorLogger.logError(it)
            }.getOrNull()?.isActivated() ?: false
            // Home-screen messages are logged only when neither rule showcase is current. With OS
            // notifications off, each push category whose preference is on (default true) is
            // collected, and the reminder also needs active settings. With campaign off and the
            // rest on, three values are sent; an empty list sends nothing.
            if (!requireContext().isDrivingRuleShowcaseCurrent()
                && !requireContext().isDrivingRuleShowcase02Current()
            ) {
                RakutenInAppMessageParameters.SHOW_HOME_SCREEN.logEvent(
                    DateTime.now().parseHour()
                )
                // SET CURRENT SETTING VALUE
                if (!requireContext().isNotificationEnabled()) {
                    val onProperties: MutableList<RakutenInAppMessageAttributeValue> =
                        mutableListOf()
                    if (GalderaSharedPreferences.EXPIRY_DAY_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        )
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.MYCAR_EXPIRATION_DATE)
                    }
                    if (GalderaSharedPreferences.CAMPAIGN_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        )
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.CARAPP_ANNOUNCEMENT_ON)
                    }
                    if (GalderaSharedPreferences.POINT_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        )
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.DRIVE_POINT_ON)
                    }
                    if (GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        ) && pushReminderSettingListDataActivationFlag
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.DRIVE_REMINDER_ON)
                    }

                    if (onProperties.isNotEmpty()) {
                        RakutenInAppMessageParameters.OS_PUSH_SETTING_OFF.logEvent(onProperties)
                    }
                }
            }
            // A refresh runs only while no start is in progress, because dataAsync replaces
            // completedTasks.
            if (viewModel.drivingBtnProgress == HomeDrivingBtnProgress.NOTHING) {
                dataAsync()
            }
            loadLocalDrivingStatus()
            // Coming back from OS location settings: the status resets first, so this runs once.
            // The launcher then runs again if location is now on and the host is a
            // SideMenuActivity; otherwise the button is re-enabled.
            when (viewModel.permissionStatus) {
                OSDrivingPermissionStatus.SCREEN_TO_OS_LOCATION_SETTING -> {
                    viewModel.permissionStatus = OSDrivingPermissionStatus.NOTHING
                    if (requireContext().isLocationServiceEnabled()
                        && activity is SideMenuActivity
                    ) {
                        dialogHelper.launch(Unit, CallbackResultForwarder(this))
                    } else {
                        viewModel.activateDrivingButton()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launcher uses the activity's result registry and is added as a lifecycle observer so
        // the terms result reaches onDrivingPermissionResult.
        homeDrivingTermsOfUseActivityLifecycleObserver = DrivingTermsOfUseLauncher(
            requireActivity().activityResultRegistry,
            { result -> onDrivingPermissionResult(result) }
        )
        lifecycle.addObserver(homeDrivingTermsOfUseActivityLifecycleObserver)

        // Read before the version is stored, so the first-open event reports the value as it was
        // at launch; a first install then stores a fixed version string.
        val isFirstInstall = requireContext().isInitialInstallUserCurrent()

        AdjustEvents.INITIAL_STARTUP.trackEvent()
        RakutenInAppMessageParameters.IS_FIRST_OPEN.logEvent(isFirstInstall)

        if (isFirstInstall) {
            GalderaSharedPreferences.INITIAL_INSTALL_USER_VERSION.putAsString(
                requireContext(),
                "3.2.6"
            )
        }
    }

    /**
     * A retry runs the full refresh again.
     */
    override fun retryApiConnect() {
        dataAsync()
    }

    /**
     * Shows the check-in notice; a failure to show it is logged.
     */
    fun showRewardOpenPortalFailedDialog() {
        runCatching {
            parentFragmentManager.showCheckInNoticeDialog()
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * Every activity started through this fragment resets drivingBtnProgress. apiEvent is reset
     * only when progress was already NOTHING before the call. Helpers that start activities from
     * requireContext do not pass through here.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        if (viewModel.drivingBtnProgress == HomeDrivingBtnProgress.NOTHING) {
            viewModel.apiEvent = HomeApiEvent.NOTHING
        }
        viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING
    }

    /**
     * Handles shortcut navigation. The ten service items log the service-list event and the four
     * grid items log the convenient-list event, each with a content type. Any exception, such as a
     * failed cast, is logged and nothing further happens.
     */
    override fun toNextPage(page: Page, shopType: ShopType) {
        runCatching {
            val actionEvent = ActionEvents.TAP_SERVICELIST_HOME
            val bannerActionEvent = ActionEvents.TAP_CONVENIENTLIST_HOME
            val customParams = CustomParams.CONTENT_TYPE
            when (page) {
                Page.USED_CAR -> {
                    val actionEventValues = ActionEventValues.USED_CAR
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    requireContext().openUrlInCustomTab(
                        "https://car.example/sales/usedcar/?scid=car_app_home_usedcar"
                    )
                }

                Page.MAINTENANCE_MANAGEMENT -> {
                    val actionEventValues = ActionEventValues.MANAGEMENT_MAINTENANCE
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    requireContext().openUrlInCustomTab(
                        "https://car.example/maint/guide/?scid=wi_car_app_home_maintenance"
                    )
                }

                Page.SELL_CAR -> {
                    val actionEventValues = ActionEventValues.SELL_CAR
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    requireContext().openUrlInCustomTab(
                        "https://sell.car.example/?utm_source=partner&utm_medium=app&utm_content=&utm_campaign=car_app_home&scid=wi_car_app_home_kaitori#argument=HfHr9EiA&ai=8"
                    )
                }

                // Shop searches open page.page with the shop type under SHOP_SEARCH_TAG.
                Page.SHOP_SEARCH -> {
                    val actionEventValues = shopType.serviceToActionEventValues()
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    intent.putExtra("SHOP_SEARCH_TAG", shopType)
                    startActivity(intent)
                }

                Page.DRIVING_LOG -> {
                    val actionEventValues = ActionEventValues.DRIVING_HISTORY
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    startActivity(intent)
                }

                Page.REPLACE_TIRE -> {
                    val actionEventValues = ActionEventValues.TIRE_REPLACE
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    requireContext().openUrlInCustomTab(
                        "https://event.example/autogoods/tireservice/?scid=wi_car_app_home_tire"
                    )
                }

                Page.CAMPAIGN -> {
                    val actionEventValues = ActionEventValues.CAMPAIGN
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    startActivity(intent)
                }

                Page.MY_PAGE -> {
                    val actionEventValues = ActionEventValues.MY_PAGE
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    val intent = Intent(activity, page.page)
                    startActivity(intent)
                }

                // Point missions sync the session first, and a successful sync runs
                // RewardPortalCheckCoroutine on Main.
                Page.POINT_MISSION -> {
                    val actionEventValues = ActionEventValues.POINT_MISSION
                    viewModel.logActionEventValuesLog(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    viewModel.logRatActionEventValues(
                        bannerActionEvent,
                        customParams,
                        actionEventValues
                    )
                    syncSession(requireContext(), object :
                        IDSDKDataSource.SessionResultCallBack {
                        override fun loginSessionDataSyncSuccess() {
                            lifecycleScope.launch(Dispatchers.Main) {
                                RewardPortalCheckCoroutine(this@HomeFragment).invoke()
                            }
                        }

                        override fun loginSessionDataSyncFailed(exception: Exception) {
                            // The cast fails if the host activity is not a GalderaActivity; the
                            // failure is caught and logged, so a failed sync then ends without a
                            // login prompt.
                            runCatching {
                                val galderaActivity = activity as GaldeRaActivity
                                login(galderaActivity, galderaActivity)
                                galderaActivity
                            }.onFailure({ ErrorLogger.logError(it) })
                        }

                    })
                }

                Page.CAR_REPAIR -> {
                    val actionEventValues = ActionEventValues.REPAIR
                    viewModel.logActionEventValuesLog(actionEvent, customParams, actionEventValues)
                    viewModel.logRatActionEventValues(
                        actionEvent,
                        customParams,
                        actionEventValues
                    )
                    requireContext().openUrlInCustomTab(
                        "https://car.example/repair/?scid=wi_car_app_home_repair"
                    )
                }

                Page.NEW_CAR -> {
                    // This has its own runCatching so that a failed cast to GalderaActivity skips
                    // both the analytics events and the navigation, rather than logging a tap that
                    // opened nothing.
                    runCatching {
                        val galderaActivity = (activity as GaldeRaActivity)
                        val actionEventValues = ActionEventValues.NEW_CAR
                        viewModel.logActionEventValuesLog(
                            actionEvent,
                            customParams,
                            actionEventValues
                        )
                        viewModel.logRatActionEventValues(
                            actionEvent,
                            customParams,
                            actionEventValues
                        )
                        galderaActivity.openNewCarPage(NewCarPageType.MAP_SERVICE_LIST)
                    }.onFailure({ ErrorLogger.logError(it) })
                }

                else -> startActivity(Intent(activity, page.page))
            }
        }.onFailure({ ErrorLogger.logError(it) })
    }
}
