/*
 * Base activity for the driving screens that ties sign-in session sync, driving status, diagnosis
 * errors and in-app message tracking to the activity lifecycle. onCreate registers listeners,
 * starts a session sync, builds the two blocking indicator dialogs and bridges the repository's
 * driving status into a MediatorLiveData. onStart observes that status and restores it from saved
 * route data when it is null, while onResume and onPause attach and detach the error listeners and
 * the diagnosis status callback. The ID SDK callbacks form a chain: a successful session sync
 * starts access-token sync and exchange-token fetch, and exchange-token success prefetches session
 * data and registers the push token. Indicator flags, dialogs, the pending session job and the
 * refresh state are kept on GaldeRaViewModel, which outlives configuration changes.
 */
package app.driving

import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import app.util3.AuthTokenManager
import app.util3.PushManager
import app.helper.PushRegistrationCallback
import app.helper.PushTokenHelper
import app.helper.fetchToken
import app.claims.IdTokenClaim
import app.util3.fetchExchangeToken
import app.util3.syncAccessToken
import app.util3.syncSession
import app.idsdk.AuthIntents
import app.listener.ApiErrorListener
import logging.ErrorLogger
import app.notification.NotificationChannelManager
import app.setup.InitialSetup
import analytics.core.AnalyticsClient
import app.deeplink.fetchLastLocation
import app.deeplink.getErrorLogPath
import app.deeplink.loadDrivingStatusData
import app.deeplink.openLocationSettings
import app.deeplink.openShowcaseDriving
import app.deeplink.openUrlInCustomTab
import app.deeplink.schedulePushReminder
import app.deeplink.showChromeInstallDialog
import app.deeplink.showCommonDrivingDialog
import app.deeplink.showFrequentQaDialog
import app.deeplink.showTitledDialog
import app.util3.DateUtils
import app.util3.nextReminderTime
import driving.RetryScheduler
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.InAppMessage
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardLifecycle
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaViewModel
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus
import jp.co.valvilio.carlifeapp.galdera.GalderaRefreshAccessTokenStatus
import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingApiErrorCodes
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisErrorCode
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.NewCarPageType
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisErrorData
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.LifecycleStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData
import jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.io.File
import javax.inject.Inject

/**
 * Abstract so concrete screens inherit the session and error handling; it receives results from
 * four ID SDK callback interfaces, and subclasses may override finishActivity and
 * promoteOsPushAndReview.
 */
abstract class DrivingActivity : DrivingBaseActivity(),
    IDSDKDataSource.SessionResultCallBack,
    IDSDKDataSource.LoginResultCallBack,
    IDSDKDataSource.AccessTokenSessionResultCallBack,
    IDSDKDataSource.GetExchangeTokenResultCallBack,
    BackClickHandler,
    RetryScheduler {

    @Inject
    lateinit var drivingStatusRepository: DrivingStatusRepository

    @Inject
    lateinit var drivingDiagnosisSdkHelper: DrivingDiagnosisManager

    @Inject
    lateinit var drivingLimitTimerRepository: DrivingLimitTimerRepository

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Kept private and mutable so only this class publishes values; its single source is added in
     * onCreate, and outsiders see it through drivingStatusLive.
     */
    private val drivingStatusLiveData = MediatorLiveData<DrivingStatus?>()
    val drivingStatusLive: LiveData<DrivingStatus?> = drivingStatusLiveData

    val galdeRaViewModel: GaldeRaViewModel by viewModels()
    val lifecycleViewModel: LifecycleViewModel by viewModels()

    /**
     * Held in a field so the exact same lambda instance registered in onCreate can be removed in
     * onDestroy; a fresh lambda there would not match.
     */
    private val impressionListener: (InAppMessage) -> Unit = { inAppMessage ->
        onInAppMessage(inAppMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseInAppMessaging.getInstance()
            .addImpressionListener(impressionListener)

        try {
            // A binding failure is logged and swallowed so the screen still opens without the
            // reward features.
            RakutenRewardManager.bindRakutenRewardIn(this, this)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        RakutenReward.setTokenType(tokenType = RakutenRewardTokentype.RID)

        lifecycle.addObserver(lifecycleViewModel)

        // activityCount counts live instances of this activity hierarchy; onDestroy decrements it
        // and treats zero as the last screen closing.
        App.instance?.let {
            it.activityCount = it.activityCount + 1
        }

        RemoteConfigManager().sync(this)

        // First session sync; its result arrives on loginSessionDataSyncSuccess or
        // loginSessionDataSyncFailed below.
        syncSession(context = this, sessionResultCallBack = this)

        // Both dialogs are built once per activity instance and stored on the view model, where
        // the show and dismiss indicator methods and onResume find them; either may be null, so
        // every later use goes through a safe call.
        galdeRaViewModel.errorDialog = createDrivingDialog()
        galdeRaViewModel.sessionDialog = createLoginDialog()
        // 運転状況の取得
        val drivingStatus = drivingStatusRepository.drivingStatus
        // Each non-null status is copied into the diagnosis helper before being republished, so
        // the helper and observers see the same value; null is passed through unchanged so the
        // observer in onStart can restore a status.
        drivingStatusLiveData.addSource(drivingStatus) { status ->
            if (status != null) {
                drivingDiagnosisSdkHelper.drivingStatus = status
            }
            drivingStatusLiveData.value = status
        }

        InitialSetup().run(context = this)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        NotificationChannelManager.createChannels(notificationManager, this)

        // Runs on the lifecycle scope, so it is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch {
            GalderaSharedPreferences.removeUnregisteredKeys()
        }

        MobileAds.initialize(this, null)

        // The whole reminder migration is guarded: a JSON parse or scheduling failure is logged
        // and onCreate carries on.
        try {
            val reminderSettingVersionPref = GalderaSharedPreferences.SET_DRIVING_REMINDER_SETTING_VERSION

            val version = reminderSettingVersionPref.getAsInt(this, 0)

            // Runs only when the stored version (0 when never written) differs from 121; the new
            // version is written before the work, so a failure part way through is not retried on
            // the next launch.
            if (version != 121) {
                // ここで新しいバージョンを設定
                reminderSettingVersionPref.putAsInt(this, 121)

                // Null when no reminder settings were ever saved, in which case nothing is
                // rescheduled.
                val settingJsonStr = GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.getAsString(this, null)

                if (settingJsonStr != null) {
                    val moshi: Moshi = galdeRaViewModel.moshi
                    val adapter: JsonAdapter<PushReminderSettingListData> = moshi.adapter(PushReminderSettingListData::class.java)

                    val setting = adapter.fromJson(settingJsonStr)

                    if (setting != null) {
                        val list = setting.settingDataList

                        list?.forEach { entry ->
                            val type = entry.key
                            val data = entry.value

                            // Only entries whose isActive is exactly true are rescheduled; false
                            // and null are skipped, and each trigger time is computed from the
                            // current moment, the entry's type and its settings.
                            if (data.isActive == true) {
                                val startTime = DateTime.now()
                                val triggerTime = nextReminderTime(startTime, type, data)

                                schedulePushReminder(type, triggerTime)
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        // Must be set here because openNewCarPage reads it; touching the lateinit field before
        // onCreate would throw.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        FirebaseInAppMessaging.getInstance().removeImpressionListener(impressionListener)
        val app = App.instance
        app?.let {
            it.activityCount = it.activityCount - 1
        }

        // Read again after the decrement so the check below sees the updated count.
        val nullableApp = App.instance

        // 最後の画面が閉じられた時点で運転中ならタイマーを止めてプロセスを終了する
        if (nullableApp != null && nullableApp.activityCount == 0) {
            // A stored route id is the condition for stopping; with no route id the process keeps
            // running.
            val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(context = this, null)

            if (routeId != null) {
                drivingLimitTimerRepository.stopTimer()
                // Ends this app's own process at once, so nothing else in onDestroy runs after it.
                Process.killProcess(Process.myPid())
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Handles the sign-in redirect: an exception carried by the intent is reported first, then
        // the coroutine ends unless the intent also carries an authorization response.
        lifecycleScope.launch {
            AuthIntents.getException(intent)?.let { exception ->
                ErrorLogger.log("login failed: $exception")
                loginFailed(exception)
            }

            val response = AuthIntents.getAuthorizationResponse(intent) ?: return@launch

            try {
                val tokenManager = AuthTokenManager.instance
                // Creating or storing the session can throw; that failure goes to the same
                // loginFailed path as a redirect exception.
                val session = tokenManager.getAuthClient().createSession(response)
                tokenManager.setSession(session)
                loginSuccess()
            } catch (e: Exception) {
                loginFailed(e)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes everything onResume attaches, so errors arriving while paused do not reach this
        // activity; the status callback gets a no-op lambda instead of null.
        ProgressDialogController.unregisterFromActivity(this)

        drivingDiagnosisSdkHelper.errorListener = null
        galdeRaViewModel.apiErrorListener = null
        drivingDiagnosisSdkHelper.setStatusCallback { _, _ -> }
        App.instance?.isForeground = false

        // When no refresh is in flight the status is set to NEED; onResume's
        // isRefreshAccessTokenNeeded check then decides whether to resync.
        if (galdeRaViewModel.isRefreshAccessTokenFetching == false) {
            galdeRaViewModel.refreshAccessTokenStatus = GalderaRefreshAccessTokenStatus.NEED
        }
    }

    override fun onStop() {
        super.onStop()

        // Removes the observer onStart registered with this owner; without it each onStart would
        // stack another observer on the same LiveData.
        drivingStatusLiveData.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()

        ProgressDialogController.registerForActivity(this)

        // Asks the repository to reload the status asynchronously; the result reaches
        // drivingStatusLiveData through the source added in onCreate.
        drivingStatusRepository.dataAsync()
        RakutenRewardLifecycle.onResume(this)

        drivingDiagnosisSdkHelper.errorListener = this

        // A new listener is installed on each resume and cleared in onPause; null codes are
        // ignored.
        galdeRaViewModel.apiErrorListener = object : ApiErrorListener {
            override fun onApiError(codes: DrivingApiErrorCodes?) {
                if (codes != null) {
                    showApiError(codes)
                }
            }
        }

        drivingDiagnosisSdkHelper.setStatusCallback(galdeRaViewModel.diagnosisStatusListener)
        App.instance?.isForeground = true

        // The status is set to NO_NEED before the sync starts, so a quick second resume does not
        // start another sync.
        if (galdeRaViewModel.isRefreshAccessTokenNeeded) {
            galdeRaViewModel.refreshAccessTokenStatus = GalderaRefreshAccessTokenStatus.NO_NEED
            syncSession(context = this, sessionResultCallBack = this)
        }

        showLoginIndicator()
        showDriveIndicator()

        // If an indicator dialog is still up when the screen returns, reloadSession is started for
        // it.
        galdeRaViewModel.errorDialog?.let {
            if (it.isShowing) {
                reloadSession()
            }
        }

        galdeRaViewModel.sessionDialog?.let {
            if (it.isShowing) {
                reloadSession()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Records which concrete subclass is now started.
        App.instance?.currentActivityName = javaClass.name

        // 運転状況が未設定の場合は保存済みの運転データから復元する
        drivingStatusLive.observe(this) { drivingStatus ->
            if (drivingStatus == null) {
                val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(context = this, null)
                val restoredStatus = if (routeId == null) {
                    DrivingStatus.NOT_DRIVING
                } else {
                    when (LocalDrivingStatus.of(loadDrivingStatusData(routeId).drivingStatus)) {
                        LocalDrivingStatus.AISIN_END -> DrivingStatus.AISIN_END_DRIVING_WITH_API_ERROR
                        LocalDrivingStatus.SUSPEND -> DrivingStatus.SUSPEND
                        else -> DrivingStatus.APP_KILL
                    }
                }
                drivingStatusRepository.setDrivingStatus(restoredStatus)
            }
        }

        // Listeners are tied to this activity's lifecycle and are delivered only while it is at
        // least started; registering again in each onStart replaces the listener for the same key.
        supportFragmentManager.setFragmentResultListener(
            "DRIVING_FREQUENT_QA_BUTTON_CLICK",
            this,
        ) { requestKey: String, bundle: Bundle ->
            onFrequentQaClick(requestKey, bundle)
        }

        supportFragmentManager.setFragmentResultListener(
            "LOCATION_PERMISSION_DIALOG",
            this,
        ) { requestKey: String, bundle: Bundle ->
            onLocationPermissionResult(requestKey, bundle)
        }

        supportFragmentManager.setFragmentResultListener(
            "CHECK_IN_DIALOG_QUESTION",
            this,
        ) { requestKey: String, bundle: Bundle ->
            onCheckInResult(requestKey, bundle)
        }
    }

    /**
     * Opens the driving FAQ page in a custom tab.
     */
    private fun onFrequentQaClick(requestKey: String, bundle: Bundle) {
        openUrlInCustomTab("https://help.example/app/drive/faq/index.html")
    }

    /**
     * The check-in dialog result opens the same FAQ page as the frequent-QA button.
     */
    private fun onCheckInResult(requestKey: String, bundle: Bundle) {
        openUrlInCustomTab("https://help.example/app/drive/faq/index.html")
    }

    /**
     * The location permission dialog's result sends the user to the system location settings.
     */
    private fun onLocationPermissionResult(requestKey: String, bundle: Bundle) {
        openLocationSettings()
    }

    /**
     * IAM表示成功
     */
    private fun onInAppMessage(entity: InAppMessage) {
        // Campaign view logging and tracking happen only when the message has campaign metadata;
        // the tracked event below fires on every impression.
        val contentEvent = ContentGroupViewEventValues.FIREBASE_IAM

        entity.campaignMetadata?.let { campaign ->
            galdeRaViewModel.logContentGroupViewCampaign(
                contentEvent,
                ViewEventValues.FIREBASE_IAM,
                campaign.campaignName,
            )

            galdeRaViewModel.trackContentGroupViewCampaign(
                contentEvent,
                ViewEventValues.FIREBASE_IAM,
                campaign.campaignName,
            )
        }

        AdjustEvents.FIREBASE_IAM.trackEvent()
    }

    /**
     * The back action closes only this activity.
     */
    override fun onBackClick() {
        finish()
    }

    /**
     * Shows the session dialog only when the status is INDICATOR_ON and no indicator is visible;
     * the flag is set before the show is posted, so repeated resumes do not show it twice.
     */
    private fun showLoginIndicator() {
        if (galdeRaViewModel.loginIndicatorStatus == GalderaLoginIndicatorStatus.INDICATOR_ON &&
            galdeRaViewModel.isIndicatorVisible == false
        ) {
            galdeRaViewModel.isIndicatorVisible = true

            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // show can throw when the window is no longer valid; that is logged instead of
                    // crashing.
                    galdeRaViewModel.sessionDialog?.show()
                } catch (t: Throwable) {
                    ErrorLogger.log(t)
                }
            }
        }
    }

    /**
     * Acts only when the login indicator is the active one: cancels the pending session job, marks
     * the indicator off and dismisses the dialog on the main thread.
     */
    private fun dismissLoginIndicator() {
        if (galdeRaViewModel.loginIndicatorStatus == GalderaLoginIndicatorStatus.INDICATOR_ON) {
            galdeRaViewModel.sessionJob?.cancel()
            galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.INDICATOR_OFF

            runCatching {
                lifecycleScope.launch(Dispatchers.Main) {
                    galdeRaViewModel.sessionDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Counterpart of showLoginIndicator for the driving dialog, keyed on DRIVE_INDICATOR_ON and
     * sharing the same visibility flag.
     */
    private fun showDriveIndicator() {
        // drive indicatorを表示中でない場合は表示しる
        if (galdeRaViewModel.loginIndicatorStatus == GalderaLoginIndicatorStatus.DRIVE_INDICATOR_ON &&
            galdeRaViewModel.isIndicatorVisible == false
        ) {
            galdeRaViewModel.isIndicatorVisible = true

            try {
                galdeRaViewModel.errorDialog?.show()
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }

    /**
     * Acts only when the drive indicator is the active one, cancelling the session job and closing
     * the driving dialog.
     */
    private fun dismissDriveIndicator() {
        // drive indicatorを表示させている場合は表示しない
        if (galdeRaViewModel.loginIndicatorStatus == GalderaLoginIndicatorStatus.DRIVE_INDICATOR_ON) {
            galdeRaViewModel.sessionJob?.cancel()
            galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.INDICATOR_OFF
            galdeRaViewModel.errorDialog?.dismiss()
        }
    }

    /**
     * Next step of the chain: starts access-token sync and exchange-token fetch, then cancels the
     * pending reload job; each dismiss checks its own status, so only the indicator that is on
     * gets closed.
     */
    override fun loginSessionDataSyncSuccess() {
        syncAccessToken(this, this)
        fetchExchangeToken(this)
        galdeRaViewModel.sessionJob?.cancel()
        dismissDriveIndicator()
        dismissLoginIndicator()
    }

    override fun accessTokenSessionDataSyncSuccess() {
        // The ID token's subject claim is used as the analytics login id; a missing or non-string
        // claim skips the login call.
        val userInfo = AuthTokenManager.instance.exchangeConfig
        val jwt = userInfo?.idToken

        val rid = jwt?.claims?.get(IdTokenClaim.SUBJECT.toString()) as? String
        if (rid != null) {
            AnalyticsClient.getInstance()?.onLogin(rid)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            galdeRaViewModel.resetRefreshAccessTokenIfFetching()
        }
    }

    /**
     * On a failed session sync the refresh flag is cleared, the analytics identity reset, and the
     * push token fetched so it can be unregistered; a failed token fetch is ignored here.
     */
    override fun loginSessionDataSyncFailed(exception: Exception) {
        lifecycleScope.launch(Dispatchers.Main) {
            galdeRaViewModel.resetRefreshAccessTokenIfFetching()
        }

        AnalyticsClient.getInstance()?.resetIdentity()

        PushManager.fetchToken(object : PushRegistrationCallback {
            override fun onFailure(exception: Exception) {
            }

            override fun onSuccess() {
                PushTokenHelper.unregister(this@DrivingActivity)
            }
        })
    }

    override fun accessTokenSessionDataSyncFailed() {
        lifecycleScope.launch(Dispatchers.Main) {
            galdeRaViewModel.resetRefreshAccessTokenIfFetching()
        }
    }

    override fun fetchExchangeTokenFailed() {
    }

    /**
     * Final step of the chain: prefetches session data on the main thread and registers the push
     * token, logging a token-fetch failure.
     */
    override fun fetchExchangeTokenSuccess() {
        lifecycleScope.launch(context = Dispatchers.Main) {
            galdeRaViewModel.prefetchSessionData()
        }

        PushManager.fetchToken(object : PushRegistrationCallback {
            override fun onFailure(exception: Exception) {
                ErrorLogger.log(exception)
            }

            override fun onSuccess() {
                PushTokenHelper.register(this@DrivingActivity)
            }
        })
    }

    /**
     * Cancels the pending session job, closes whichever indicator is on, then maps the exception
     * to an error code and handles it.
     */
    override fun loginFailed(exception: Exception) {
        lifecycleScope.launch(Dispatchers.Main) {
            galdeRaViewModel.sessionJob?.cancel()
        }

        dismissDriveIndicator()
        dismissLoginIndicator()

        val nonNullExceptionCode = IDSDKErrorCodes.fromException(exception)
        handleIdSdkError(nonNullExceptionCode)
    }

    /**
     * A fresh session sync follows each sign-in; its result comes back through
     * loginSessionDataSync callbacks.
     */
    override fun loginSuccess() {
        syncSession(context = this, sessionResultCallBack = this)
        AnalyticsClient.getInstance()?.resetIdentity()
        AdjustEvents.ID_LOGIN_SUCCESS.trackEvent()
    }

    /**
     * Stores a job on the view model that just waits 5000 ms, which the success and failure paths
     * cancel; while it is active the driving dialog is dismissed on the main thread.
     */
    private fun reloadSession() {
        galdeRaViewModel.sessionJob =
            CoroutineScope(Dispatchers.IO).launch {
                delay(5000)
            }

        val reloadSessionJob = galdeRaViewModel.sessionJob

        if (reloadSessionJob != null && reloadSessionJob.isActive) {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    galdeRaViewModel.errorDialog?.dismiss()
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }

    /**
     * 運転時にあるべきログインダイアログを作成する
     */
    private fun createLoginDialog(): AlertDialog? {
        // すでに終わろうとしているActivityだった場合はDialogを作らない
        if (isFinishing) {
            // A finishing activity cannot show a window, so no dialog is made and the caller
            // stores null.
            return null
        }

        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_login, null)

        val builder = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogView).create()

        // A failure setting the transparent background returns null, so callers fall back to their
        // safe-call paths.
        try {
            builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (t: Throwable) {
            return null
        }

        return builder
    }

    /**
     * 運転時にあるべきダイアログを作成する
     */
    private fun createDrivingDialog(): AlertDialog? {
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_driving, null)

        val builder = AlertDialog.Builder(this).setCancelable(false).setView(dialogView).create()

        try {
            builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (t: Throwable) {
            return null
        }

        return builder
    }

    /**
     * Builds a full-screen, translucent, titleless dialog that cannot be cancelled from the layout
     * id, closes it when the view with loginButtonId is clicked, and shows it on the main thread.
     */
    fun createDialog(layoutId: Int, loginButtonId: Int): Dialog? {
        var dialog: Dialog? = null

        try {
            lifecycleScope.launch(Dispatchers.Main) {
                dialog = Dialog(this@DrivingActivity, android.R.style.Theme_Translucent).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(layoutId)
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setCancelable(false)

                    findViewById<View>(loginButtonId)?.setOnClickListener {
                        dismiss()
                    }
                }

                dialog?.show()
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }

        return dialog
    }

    private suspend fun writeErrorLog(errorCode: Int, errorMessage: String) {
        try {
            // The route id picks the per-route directory that receives the log file.
            val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(context = this, "") ?: return
            val dirPath = getErrorLogPath(routeId)
            // mkdir creates only the last directory level, so the parent path must already exist.
            if (!File(dirPath).exists()) {
                File(dirPath).mkdir()
            }
            val now = DateTime.now()
            // The file name comes from DateUtils using the current time and the route id.
            val fileName = "$dirPath/${with(DateUtils) { now.buildFileName(routeId) }}"

            val log = DrivingDiagnosisErrorData(
                routeId,
                errorCode,
                errorMessage,
            ).createErrorLog()

            val file = File(fileName)
            // createNewFile returns false when the file already exists, so an existing log is
            // never overwritten.
            if (file.createNewFile()) {
                file.writeText(log)
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }

    /**
     * The log file is written on an IO coroutine so the callback thread is not blocked; only
     * ERROR_13 also shows a dialog, and every other code is only written to file.
     */
    override fun onDiagnosisError(code: Int, errorMessage: String) {
        CoroutineScope(Dispatchers.IO).launch {
            writeErrorLog(code, errorMessage)
        }

        val drivingDiagnosisErrorCode = DrivingDiagnosisErrorCode.fromCode(code)

        try {
            if (drivingDiagnosisErrorCode == DrivingDiagnosisErrorCode.ERROR_13) {
                showDiagnosisError(errorCode = drivingDiagnosisErrorCode)
            }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }

    /**
     * Dialogs are shown only while the lifecycle status is ON_RESUME; calls at other times are
     * dropped, not queued.
     */
    fun showDiagnosisError(errorCode: DrivingDiagnosisErrorCode) {
        if (lifecycleViewModel.lifecycleStatus == LifecycleStatus.ON_RESUME) {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The title is the error title string followed by the code in parentheses, so
                    // a code of 5 yields the title with "(5)" appended.
                    supportFragmentManager.showCommonDrivingDialog(
                        "${getString(R.string.driving_dialog_error_title)}(${errorCode.code})",
                        errorCode.messageResource,
                    )
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }

    /**
     * Same rule as showDiagnosisError, but shows the frequent-QA dialog with the status's own
     * error code and message.
     */
    fun showDiagnosisStatus(status: DrivingDiagnosisStatus) {
        if (lifecycleViewModel.lifecycleStatus == LifecycleStatus.ON_RESUME) {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    supportFragmentManager.showFrequentQaDialog(
                        "${getString(R.string.driving_dialog_error_title)}(${status.errorCode})",
                        status.messageResource,
                    )
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }

    /**
     * Every API error shares one generic message; only the code in the title tells them apart.
     */
    fun showApiError(errorCodes: DrivingApiErrorCodes) {
        if (lifecycleViewModel.lifecycleStatus == LifecycleStatus.ON_RESUME) {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    supportFragmentManager.showCommonDrivingDialog(
                        "${getString(R.string.driving_dialog_error_title)}(${errorCodes.code})",
                        R.string.common_dialog_api_error,
                    )
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }

    /**
     * Browser missing shows an install prompt, user cancel and invalid parameter close the screen
     * silently, and any other code shows a titled error dialog that closes the screen when
     * dismissed.
     */
    fun handleIdSdkError(idSDKErrorCodes: IDSDKErrorCodes) {
        when (idSDKErrorCodes) {
            IDSDKErrorCodes.BROWSER_NOT_FOUND_ERROR -> {
                try {
                    lifecycleScope.launch(context = Dispatchers.Main) {
                        showChromeInstallDialog()
                    }
                } catch (t: Throwable) {
                    ErrorLogger.log(t)
                }
            }
            IDSDKErrorCodes.USER_CANCELLED_ERROR, IDSDKErrorCodes.INVALID_PARAMETER_ERROR -> {
                finishActivity()
            }

            else -> {
                showErrorDialog(idSDKErrorCodes)
            }
        }
    }

    /**
     * The dialog's button finishes the activity through the overridable finishActivity.
     */
    private fun showErrorDialog(codes: IDSDKErrorCodes) {
        showTitledDialog(
            "${getString(R.string.common_error_title)}(${codes.code})",
            codes.message,
        ) { _, _ ->
            finishActivity()
        }
    }

    /**
     * Like the other show methods it is gated on ON_RESUME, but here runCatching drops a failure
     * without logging it.
     */
    fun showIdSdkError(errorCodes: IDSDKErrorCodes) {
        if (lifecycleViewModel.lifecycleStatus == LifecycleStatus.ON_RESUME) {
            runCatching {
                lifecycleScope.launch(Dispatchers.Main) {
                    supportFragmentManager.showCommonDrivingDialog(
                        "${getString(R.string.driving_dialog_error_title)}(${errorCodes.code})",
                        errorCodes.message,
                    )
                }
            }
        }
    }

    /**
     * The last known location is fetched first and the new-car link is built from it inside the
     * callback.
     */
    fun openNewCarPage(type: NewCarPageType) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                fetchLastLocation(fusedLocationClient) { location ->
                    openUrlInCustomTab(GalderaUrls.makeNewCarLink(type, location))
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }

    /**
     * Open so subclasses can change what closing the screen means for every path that calls it.
     */
    open fun finishActivity() {
        this.finish()
    }

    /**
     * Opens the showcase screen asking it to prompt for OS push permission and for a review.
     */
    open fun promoteOsPushAndReview() {
        openShowcaseDriving(listOf(IntentParameterTag.PROMOTE_OS_PUSH_NOTIFICATION, IntentParameterTag.PROMOTE_REVIEW_DIALOG))
    }
}
