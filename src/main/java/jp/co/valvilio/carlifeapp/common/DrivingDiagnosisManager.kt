/*
 * Wraps a DrivingDiagnosisPlugin so callers can start, stop, suspend and resume a driving
 * diagnosis, read travel distance and time, build the end-of-drive request and record location
 * fixes into a per-route JSON log. Each of the four driving calls first goes through
 * showNotification, which creates the plugin on first use and registers the background location
 * notification. Only when that step reports RET_OK is the plugin's start, stop, suspend or resume
 * called. A RET_NG_STATE_INITIAL reply is retried by the matching AfterDelay method, which waits
 * 180 ms on a background scope, calls the plugin again on the main thread and recurses up to
 * MaxRetryCount. The plugin's status callback updates drivingStatus, which saveDrivingLog's
 * location listener reads to drop fixes while suspended.
 */
package jp.co.valvilio.carlifeapp.common

import android.content.Context
import android.location.Location

import androidx.core.content.ContextCompat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import app.diagnosis.DrivingDiagnosisPlugin

import driving.RetryScheduler
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertParams
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisLogData
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisSdkInformationData
import jp.co.valvilio.carlifeapp.data.DrivingEndType
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndRequestData
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLocationData
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingDiagnosisCondition
import jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import listener.DriveEventListener
import listener.LocationListener

import logging.ErrorLogger
import org.joda.time.DateTime

import app.deeplink.DriveLogFileChecker.Companion.deleteTempFile
import app.deeplink.DriveLogFileChecker.Companion.loadDrivingLog
import app.deeplink.DriveLogFileChecker.Companion.writeFileSafely
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingDiagnosisCondition.Companion.isStartingDriving
import util.DrivingEndFormatter

import java.io.IOException
import java.util.Locale

/**
 * 運転診断プラグインを管理する
 */
class DrivingDiagnosisManager(
    private val context: Context,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository,
) {
    /**
     * リトライ回数
     **/
    private val MaxRetryCount = 3

    /**
     * バックグラウンドスレッドの処理
     **/
    private val coroutineScope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Default)

    /**
     * UIスレッドの処理
     **/
    private val coroutineScopeMain: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    /**
     * Created only by showNotification, and every other member reaches it through a safe call.
     * Until one of the four driving calls has run, the plugin calls here do nothing and their
     * result callbacks are never invoked.
     */
    private var detector: DrivingDiagnosisPlugin? = null

    /**
     * 外部へのロケーションリスナー
     **/
    var locationListener: LocationListener? = null

    /**
     * 外部へのドライビングイベントリスナー
     **/
    var driveEventListener: DriveEventListener? = null

    /**
     * 外部へのエラーリスナー(診断プラグイン)
     **/
    var errorListener: RetryScheduler? = null

    /**
     * Holds the last code from setBackgroundLocationNotification and stays null until the first
     * registration completes. showNotification registers again whenever this is not 0, so a stored
     * 0 lets later driving calls skip registration.
     */
    private var lastNotificationStatus: Int? = null

    private var isFirstRun: Boolean = true

    /**
     * 現在のドライビングの状態
     */
    var drivingStatus: DrivingStatus = DrivingStatus.NOT_DRIVING

    /**
     * 180ミリ秒遅延して処理を再開する
     *
     * @param routeId ルートID
     * @param retry リトライ回数
     * @param result 処理の結果
     **/
    private fun resumeAfterDelay(
        routeId: String,
        retry: Int,
        result: (resultCode: Int) -> Unit,
    ) {
        // Each access to coroutineScope builds a new scope on Dispatchers.Default, so this launch
        // has no shared parent job. Only the wait runs there; the plugin call is then posted to
        // the main thread.
        coroutineScope.launch {
            delay(180L)
            coroutineScopeMain.launch {
                // If detector is null this block is skipped, and result is never called for this
                // attempt.
                detector?.resume(routeId) { resultCode ->
                    when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                        // RET_OK ends the loop. Unlike start and stop, a successful resume tracks
                        // no analytics event.
                        DrivingDiagnosisStatus.RET_OK -> {
                            result(resultCode)
                        }
                        DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                            // resumeDriving passes 1 on its first delayed call, so delayed
                            // attempts run with retry 1, 2 and 3. Counting the direct call, that
                            // makes four resume calls and about 540 ms of waiting before
                            // RET_NG_STATE_INITIAL reaches the caller.
                            if (retry == MaxRetryCount) {
                                result(resultCode)
                            } else {
                                val retry3 = retry + 1
                                // The retry starts a new coroutine rather than looping, so each
                                // attempt waits another 180 ms, and the caller's result is passed
                                // through unchanged.
                                resumeAfterDelay(routeId, retry3, result)
                            }
                        }
                        else -> {
                            // Any other outcome ends the retries at once without logging. Only the
                            // first, non-delayed attempt in the public driving methods writes a
                            // warning for such codes.
                            result(resultCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * 180ミリ秒遅延して処理を開始する
     *
     * @param routeId ルートID
     * @param retry リトライ回数
     * @param result 処理の結果
     **/
    private fun startAfterDelay(
        routeId: String,
        retry: Int,
        result: (resultCode: Int) -> Unit,
    ) {
        // Follows the same wait-then-main-thread pattern as resumeAfterDelay, retrying start for
        // the same route id after RET_NG_STATE_INITIAL.
        coroutineScope.launch {
            // リトライ
            delay(180L)
            coroutineScopeMain.launch {
                detector?.start(routeId) { resultCode ->
                    when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                        DrivingDiagnosisStatus.RET_OK -> {
                            result(resultCode)
                            // The start-success event is tracked only on RET_OK, after the
                            // caller's result has run, in the same order as the direct path in
                            // startDriving.
                            AdjustEvents.DRIVE_START_SUCCESS.trackEvent()
                        }
                        DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                            // startDriving enters with retry 1, so this branch reports
                            // RET_NG_STATE_INITIAL only after the third delayed start also returns
                            // it.
                            if (retry == MaxRetryCount) {
                                result(resultCode)
                            } else {
                                val retry3 = retry + 1
                                startAfterDelay(routeId, retry3, result)
                            }
                        }
                        else -> {
                            result(resultCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * 180ミリ秒遅延して処理を終了する
     *
     * @param retry リトライ回数
     * @param result 処理の結果
     **/
    private fun stopAfterDelay(
        retry: Int,
        result: (resultCode: Int) -> Unit,
    ) {
        // Stop takes no route id; apart from that, the retry loop matches startAfterDelay.
        coroutineScope.launch {
            // リトライ
            delay(180L)
            coroutineScopeMain.launch {
                detector?.stop { resultCode ->
                    when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                        DrivingDiagnosisStatus.RET_OK -> {
                            result(resultCode)
                            // The end-success event is tracked only when a stop succeeds, whether
                            // that happens on the direct call or on a delayed attempt.
                            AdjustEvents.DRIVE_END_SUCCESS.trackEvent()
                        }
                        DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                            if (retry == MaxRetryCount) {
                                result(resultCode)
                            } else {
                                val retry3 = retry + 1
                                stopAfterDelay(retry3, result)
                            }
                        }
                        else -> {
                            result(resultCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * 180ミリ秒遅延して処理を中断する
     *
     * @param retry リトライ回数
     * @param result 処理の結果
     **/
    private fun suspendAfterDelay(
        retry: Int,
        result: (resultCode: Int) -> Unit,
    ) {
        // Retries suspend in the same way as stop. Success here reports the code but tracks no
        // event.
        coroutineScope.launch {
            // リトライ
            delay(180L)
            coroutineScopeMain.launch {
                detector?.suspend({ resultCode ->
                    when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                        DrivingDiagnosisStatus.RET_OK -> {
                            result(resultCode)
                        }
                        DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                            if (retry == MaxRetryCount) {
                                result(resultCode)
                            } else {
                                val retry3 = retry + 1
                                suspendAfterDelay(retry3, result)
                            }
                        }
                        else -> {
                            result(resultCode)
                        }
                    }
                })
            }
        }
    }

    /**
     * 180ミリ秒遅延して通知処理を行う
     *
     * @param context アプリケーションコンテキスト
     * @param retry リトライ回数
     * @param result 処理の結果
     **/
    private fun setNotificationAfterDelay(
        context: Context,
        retry: Int,
        result: (resultCode: Int) -> Unit,
    ) {
        // Registers the background location notification again after a non-OK reply in
        // showNotification, which always enters this method with retry 1.
        coroutineScope.launch {
            delay(180L)
            coroutineScopeMain.launch {
                // An exception thrown while registering is sent to firebaseEventRepository as an
                // error_handler warning and recorded with ErrorLogger. On this path result is not
                // invoked.
                try {
                    detector?.let {
                        // The icon is handed to the plugin as a drawable reference string rather
                        // than an R.drawable id.
                        val smallIcon = "@drawable/ic_notification"

                        // The completed callback stores the code in lastNotificationStatus before
                        // branching, so a successful retry lets later showNotification calls skip
                        // registration. packageName and className give the plugin
                        // DrivingMapActivity as the target class.
                        it.setBackgroundLocationNotification(
                            title = context.getString(R.string.driving_diagnosis_notification_title),
                            message = context.getString(R.string.driving_diagnosis_notification_text),
                            icon = smallIcon,
                            color = ContextCompat.getColor(context, R.color.primary),
                            channelName = context.getString(R.string.app_title_driving_map),
                            packageName = context.packageName,
                            className = DrivingMapActivity::class.java.name,
                            completed = { resultCode ->
                                lastNotificationStatus = resultCode
                                when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                                    // 通知処理が成功した
                                    DrivingDiagnosisStatus.RET_OK -> {
                                        result(resultCode)
                                    }

                                    DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                                        if (retry == MaxRetryCount) {
                                            // Only the final failed retry and codes that are not
                                            // retried are logged. Intermediate
                                            // RET_NG_STATE_INITIAL replies just schedule the next
                                            // attempt.
                                            firebaseEventRepository.infoLogEvent(
                                                FirebaseAlertEvents.AISIN_WARNING_LOG,
                                                FirebaseAlertParams.AISIN_DETECTOR_INFO,
                                                "set_notification: $resultCode",
                                            )
                                            result(resultCode)
                                        } else {
                                            val retry3 = retry + 1
                                            setNotificationAfterDelay(context, retry3, result)
                                        }
                                    }
                                    else -> {
                                        firebaseEventRepository.infoLogEvent(
                                            FirebaseAlertEvents.AISIN_WARNING_LOG,
                                            FirebaseAlertParams.AISIN_DETECTOR_INFO,
                                            "set_notification: $resultCode",
                                        )
                                        result(resultCode)
                                    }
                                }
                            },
                        )
                    }
                } catch (exception: Throwable) {
                    firebaseEventRepository.infoLogEvent(
                        FirebaseAlertEvents.AISIN_WARNING_LOG,
                        FirebaseAlertParams.AISIN_DETECTOR_INFO,
                        "error_handler: $exception",
                    )
                    ErrorLogger.instance.recordException(exception)
                }
            }
        }
    }

    /**
     * 通知を表示する
     */
    private fun showNotification(
        context: Context,
        result: (resultCode: Int) -> Unit,
    ) {
        // Shared first step of startDriving, stopDriving, suspendDriving and resumeDriving. Its
        // result decides whether the plugin call runs at all.
        try {
            // The first driving call creates the plugin with the context passed in, not the
            // constructor's context. Later calls reuse that instance, so a different context
            // passed later does not change the plugin.
            if (detector == null) {
                detector = DrivingDiagnosisPlugin(context)
            }
            // 前回の通知設定が成功していなければ通知を設定する
            if (lastNotificationStatus != 0) {
                // Reached when lastNotificationStatus is null (first call) or any non-zero code.
                // For example, a stored -1 forces a fresh registration, while a stored 0 goes
                // straight to result(0).
                detector?.let {
                    val smallIcon = "@drawable/ic_notification"

                    it.setBackgroundLocationNotification(
                        title = context.getString(R.string.driving_diagnosis_notification_title),
                        message = context.getString(R.string.driving_diagnosis_notification_text),
                        icon = smallIcon,
                        color = ContextCompat.getColor(context, R.color.primary),
                        channelName = context.getString(R.string.app_title_driving_map),
                        packageName = context.packageName,
                        className = DrivingMapActivity::class.java.name,
                        completed = { resultCode ->
                            lastNotificationStatus = resultCode
                            when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                                // 通知が成功しているときのみ開始処理を行う
                                DrivingDiagnosisStatus.RET_OK -> {
                                    result(resultCode)
                                }

                                else -> {
                                    // Any non-OK code, not only RET_NG_STATE_INITIAL, moves to the
                                    // delayed path with retry 1. There, only RET_NG_STATE_INITIAL
                                    // is retried further, for at most three delayed attempts.
                                    setNotificationAfterDelay(context, 1, result)
                                }
                            }
                        },
                    )
                }
            } else {
                // Skips registration and reports 0. The driving calls then pass this 0 to
                // findByStatus exactly as they would a fresh result.
                result(0)
            }
        } catch (exception: Throwable) {
            firebaseEventRepository.infoLogEvent(
                FirebaseAlertEvents.AISIN_WARNING_LOG,
                FirebaseAlertParams.AISIN_DETECTOR_INFO,
                "error_handler: $exception",
            )
            // Reports -3 before recording the exception. The calling driving method's else branch
            // then logs that code and forwards it without touching the plugin.
            result(-3)
            ErrorLogger.instance.recordException(exception)
        }
    }

    /**
     * 運転状態の開始処理と通知の登録処理を行う。
     */
    fun startDriving(context: Context, routeId: String, result: (resultCode: Int) -> Unit) {
        // Start runs only inside the notification callback, so the plugin is never asked to start
        // before registration has reported RET_OK.
        showNotification(context = context, result = { resultCode ->
            when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                // 通知が成功しているときのみ開始処理を行う
                DrivingDiagnosisStatus.RET_OK -> {
                    // detector is non-null here, because showNotification created it before any
                    // code could reach RET_OK.
                    detector?.start(routeId) { resultStatus ->
                        when (DrivingDiagnosisStatus.findByStatus(resultStatus)) {
                            // 成功
                            DrivingDiagnosisStatus.RET_OK -> {
                                result(resultStatus)
                                // 診断メソッド呼出が成功した場合アジャストに送信する
                                AdjustEvents.DRIVE_START_SUCCESS.trackEvent()
                            }

                            // 不正な状態の場合
                            DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                                // The direct start returned RET_NG_STATE_INITIAL. This path logs
                                // nothing; startAfterDelay reports whatever code the final attempt
                                // returns.
                                startAfterDelay(
                                    routeId = routeId,
                                    retry = 1,
                                    result = result,
                                )
                            }

                            else -> {
                                firebaseEventRepository.infoLogEvent(
                                    FirebaseAlertEvents.AISIN_WARNING_LOG,
                                    FirebaseAlertParams.AISIN_DETECTOR_INFO,
                                    "start: $resultStatus",
                                )
                                result(resultStatus)
                            }
                        }
                    }
                }
                else -> {
                    // A failed notification step, including -3 from an exception or an exhausted
                    // retry, is logged under start and passed on without starting the plugin.
                    firebaseEventRepository.infoLogEvent(
                        FirebaseAlertEvents.AISIN_WARNING_LOG,
                        FirebaseAlertParams.AISIN_DETECTOR_INFO,
                        "start: $resultCode}",
                    )
                    result(resultCode)
                }
            }
        })
    }

    /**
     * 運転状態の終了処理を行う
     */
    fun stopDriving(context: Context, result: (resultCode: Int) -> Unit) {
        // Uses the same gating as startDriving: stop runs only after the notification step reports
        // RET_OK.
        showNotification(context = context, result = { resultCode ->
            when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                // 通知が成功しているときのみ終了処理を行う
                DrivingDiagnosisStatus.RET_OK -> {
                    detector?.stop { resultStatus ->
                        when (DrivingDiagnosisStatus.findByStatus(resultStatus)) {
                            // 成功
                            DrivingDiagnosisStatus.RET_OK -> {
                                result(resultStatus)
                                // 診断メソッド呼出が成功した場合アジャストに送信する
                                AdjustEvents.DRIVE_END_SUCCESS.trackEvent()
                            }

                            // 不正な状態の場合
                            DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                                // Stop retries begin at 1, so at most three delayed stop calls
                                // follow this first one.
                                stopAfterDelay(
                                    retry = 1,
                                    result = result,
                                )
                            }
                            else -> {
                                // Codes other than RET_OK and RET_NG_STATE_INITIAL are logged once
                                // here and returned without any retry.
                                firebaseEventRepository.infoLogEvent(
                                    FirebaseAlertEvents.AISIN_WARNING_LOG,
                                    FirebaseAlertParams.AISIN_DETECTOR_INFO,
                                    "stop: $resultStatus",
                                )
                                result(resultStatus)
                            }
                        }
                    }
                }
                else -> {
                    firebaseEventRepository.infoLogEvent(
                        FirebaseAlertEvents.AISIN_WARNING_LOG,
                        FirebaseAlertParams.AISIN_DETECTOR_INFO,
                        "stop: $resultCode",
                    )
                    result(resultCode)
                }
            }
        })
    }

    /**
     * 運転状態の中断処理を行う。
     */
    fun suspendDriving(context: Context, result: (resultCode: Int) -> Unit) {
        // Even suspending the drive requires the notification to be registered first. A
        // registration failure reaches the caller as that failure code.
        showNotification(context, result = { resultCode ->
            when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                // 通知が成功しているときのみ中断処理を行う
                DrivingDiagnosisStatus.RET_OK -> {
                    // Suspend tracks no analytics event on success, unlike start and stop.
                    detector?.suspend({ resultStatus ->
                        when (DrivingDiagnosisStatus.findByStatus(resultStatus)) {
                            // 成功
                            DrivingDiagnosisStatus.RET_OK -> {
                                result(resultStatus)
                            }

                            // 不正な状態の場合
                            DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                                // Suspend retries begin at 1 and end after the third delayed
                                // attempt.
                                suspendAfterDelay(
                                    retry = 1,
                                    result = result,
                                )
                            }
                            else -> {
                                firebaseEventRepository.infoLogEvent(
                                    FirebaseAlertEvents.AISIN_WARNING_LOG,
                                    FirebaseAlertParams.AISIN_DETECTOR_INFO,
                                    "suspend: $resultStatus",
                                )
                                result(resultStatus)
                            }
                        }
                    })
                }
                else -> {
                    firebaseEventRepository.infoLogEvent(
                        FirebaseAlertEvents.AISIN_WARNING_LOG,
                        FirebaseAlertParams.AISIN_DETECTOR_INFO,
                        "suspend: $resultCode}",
                    )
                    result(resultCode)
                }
            }
        })
    }

    /**
     * 運転状態の中断から再開処理を行う
     */
    fun resumeDriving(context: Context, routeId: String, result: (resultCode: Int) -> Unit) {
        showNotification(context, result = { resultCode ->
            when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                // 通知が成功しているときのみ再開処理を行う
                DrivingDiagnosisStatus.RET_OK -> {
                    // Resume passes the route id, as start does; stop and suspend take no id.
                    detector?.resume(
                        id = routeId,
                        completed = { resultStatus ->
                            when (DrivingDiagnosisStatus.findByStatus(resultStatus)) {
                                // 成功
                                DrivingDiagnosisStatus.RET_OK -> {
                                    result(resultStatus)
                                }

                                // 不正な状態の場合
                                DrivingDiagnosisStatus.RET_NG_STATE_INITIAL -> {
                                    // Resume retries begin at 1. The final RET_NG_STATE_INITIAL is
                                    // returned without logging.
                                    resumeAfterDelay(
                                        routeId = routeId,
                                        retry = 1,
                                        result = result,
                                    )
                                }

                                else -> {
                                    firebaseEventRepository.infoLogEvent(
                                        FirebaseAlertEvents.AISIN_WARNING_LOG,
                                        FirebaseAlertParams.AISIN_DETECTOR_INFO,
                                        "resume: $resultStatus",
                                    )
                                    result(resultStatus)
                                }
                            }
                        },
                    )
                }

                else -> {
                    firebaseEventRepository.infoLogEvent(
                        FirebaseAlertEvents.AISIN_WARNING_LOG,
                        FirebaseAlertParams.AISIN_DETECTOR_INFO,
                        "resume: $resultCode",
                    )
                    result(resultCode)
                }
            }
        })
    }

    /**
     * 運転距離の取得
     *
     * @param result 結果 .取得した値が正値であれば運転距離[m],負値であればエラーコード
     **/
    fun getTravelDistance(result: (resultCode: Int) -> Unit) {
        // The plugin's value is passed through unchanged, negative error codes included; only
        // negatives are logged. With a null detector, no callback is made.
        detector?.getTravelDistance { resultCode ->
            if (resultCode < 0) {
                firebaseEventRepository.infoLogEvent(
                    FirebaseAlertEvents.AISIN_WARNING_LOG,
                    FirebaseAlertParams.AISIN_DETECTOR_INFO,
                    "travel_distance: $resultCode",
                )
            }
            result(resultCode)
        }
    }

    /**
     * 運転時間の取得
     *
     * @param result 結果 .取得した値が正値であれば運転時間[sec]、負値であればエラーコード
     **/
    fun getTravelTime(result: (resultCode: Int) -> Unit) {
        // Negative error codes are logged here, then also go through the cap check below.
        detector?.getTravelTime { resultCode ->
            if (resultCode < 0) {
                firebaseEventRepository.infoLogEvent(
                    FirebaseAlertEvents.AISIN_WARNING_LOG,
                    FirebaseAlertParams.AISIN_DETECTOR_INFO,
                    "travel_time: $resultCode",
                )
            }
            // Caps the time at 86400 seconds, one day. For example, 90000 becomes 86400, while an
            // error code like -2 is below the cap and passes through as -2.
            if (resultCode > 86400) {
                result(86400)
            } else {
                result(resultCode)
            }
        }
    }

    /**
     * エラー値の取得
     *
     * @param resultCode 結果が負値であればエラーコードとする
     */
    fun isErrorValue(resultCode: Int): Boolean {
        // Zero counts as a valid value, so a distance or time of 0 is still stored by endDriving.
        return resultCode < 0
    }

    /**
     * 走行時間ＳＤＫ＞距離ＳＤＫの取得＞アプリ送信用クラス
     *
     * @param data [CurrentDrivingData] 現在のドライビングデータ
     * @param routeId ルートID
     * @param drivingEndType ステータス
     * @param result 結果
     */
    fun endDriving(
        data: CurrentDrivingData?,
        routeId: String,
        drivingEndType: DrivingEndType,
        result: (CurrentDrivingData, DrivingEndRequestData) -> Unit,
    ) {
        // With no data, a new CurrentDrivingData carries only the route id. Its distance and
        // seconds stay null unless the plugin supplies values.
        val currentDrivingData = data ?: CurrentDrivingData(routeId, null, null, null, null, null)

        // Time is read first and distance inside its callback, so both fields are settled before
        // requestData is built. result runs once, from the distance callback.
        getTravelTime { travelTime ->
            if (!isErrorValue(travelTime)) {
                // An error code leaves any earlier drivingSeconds in place instead of clearing it.
                currentDrivingData.drivingSeconds = travelTime
            }
            getTravelDistance(result = { travelDistance ->
                if (!isErrorValue(travelDistance)) {
                    // When a value is still null, distance falls back to 0.0 and time to "00:00".
                    // For example, a time error with no prior data sends "00:00", while real
                    // values are formatted by DrivingEndFormatter.
                    currentDrivingData.drivingDistance = travelDistance
                }
                val requestData = DrivingEndRequestData(
                    routeId = routeId,
                    temporaryTotalDistance = currentDrivingData.drivingDistance?.let { DrivingEndFormatter.toDouble(distance = it) }
                        ?: 0.0,
                    temporaryDrivingTime = currentDrivingData.drivingSeconds?.let { DrivingEndFormatter.toTime(second = it) }
                        ?: "00:00",
                    endType = drivingEndType.status,
                )
                result(currentDrivingData, requestData)
            })
        }
    }

    /**
     * 診断プラグインにエラーコールバックを設定する。
     */
    fun registerErrorCallback() {
        // Forwards codes and messages from the plugin's log listener to errorListener; while
        // errorListener is null, they are dropped. Calling this before the plugin exists registers
        // nothing.
        detector?.setLogListener { code, errorMessage ->
            errorListener?.onDiagnosisError(code, errorMessage)
        }
    }

    /**
     * 診断プラグインにステータスコールバックを設定する。
     */
    fun setStatusCallback(response: (Int, String) -> Unit) {
        // Uses the plugin's error listener as the status feed. The caller's response runs first,
        // then drivingStatus is updated.
        detector?.setErrorListener { code, message ->

            // 診断エンジンステータスコールバックのレスポンスをセットする
            response(code, message)

            // Only the two detection codes change drivingStatus. Any other code leaves it at the
            // last detected state.
            when (DrivingDiagnosisSdkInformationData.of(code)) {
                // ドライブスタート状態
                DrivingDiagnosisSdkInformationData.DRIVING_DETECTION -> {
                    drivingStatus = DrivingStatus.AISIN_IN_DRIVING
                }
                // 中断中
                DrivingDiagnosisSdkInformationData.SUSPEND_DETECTION -> {
                    drivingStatus = DrivingStatus.AISIN_IN_SUSPEND
                }
                else -> {
                    /* 未使用 */
                }
            }
        }
    }

    /**
     * ドライビングログを保存する
     * ドライビング開始フラグが有効な状態で最初に取得した位置情報でDrivingStartイベントを送信する
     *
     * @param data [DrivingDiagnosisLogData] 運転ログデータ
     * @param drivingDiagnosisStatus [DrivingDiagnosisCondition] 運転状態
     */
    fun saveDrivingLog(
        data: DrivingDiagnosisLogData? = null,
        drivingDiagnosisStatus: DrivingDiagnosisCondition = DrivingDiagnosisCondition.RESUME,
    ) {
        // Returns early only when getAsString gives null. The route id keys both the loaded log
        // and the written file.
        val drivingRouteId =
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(context, "") ?: return

        // The adapter is built on each call and captured by the listener below, which reuses it
        // for every fix.
        val adapter: JsonAdapter<DrivingLogData> =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(DrivingLogData::class.java)

        // The location listener is installed only after the stored log for this route has loaded,
        // so new fixes append to the loaded logData.
        context.loadDrivingLog(
            routeId = drivingRouteId,
            result = { _, logData ->

                // ドライビング開始フラグ
                var startTripFlag = drivingDiagnosisStatus.isStartingDriving()

                detector?.setLocationListener { locationData ->
                    // 中断中は何もしない
                    if (drivingStatus == DrivingStatus.AISIN_IN_SUSPEND || drivingStatus == DrivingStatus.SUSPEND) {
                        // While in either suspend status, a fix is dropped entirely. It is not
                        // reported or logged, and it does not use up the start flag.
                        return@setLocationListener
                    }
                    val latitude = locationData.latitude
                    val longitude = locationData.longitude
                    // A fix missing either coordinate is skipped before the start flag is checked,
                    // so the start event waits for the first complete fix.
                    if (latitude == null || longitude == null) {
                        return@setLocationListener
                    }
                    val location = Location("")
                    location.latitude = latitude
                    location.longitude = longitude

                    // ドライビング開始フラグが有効なとき、開始イベントを送信する
                    if (startTripFlag) {
                        // The flag is cleared before sending, so only the first usable fix fires
                        // the start event. The flag lives in this closure, so each saveDrivingLog
                        // call has its own.
                        startTripFlag = false
                        if (data != null) {
                            // drivingStartLog is mutated in place, and the latitude and longitude
                            // pairs are sent to both repositories.
                            data.drivingStartLog.add(CustomParams.LATITUDE to location.latitude.toString())
                            data.drivingStartLog.add(CustomParams.LONGITUDE to location.longitude.toString())
                            // FIREBASEに送信
                            firebaseEventRepository.conversionEventLog(
                                ConversionEvents.SUCCESS_DRIVE_START,
                                data.drivingStartLog,
                            )
                            // The route id is appended after the Firebase send, so only the RAT
                            // event carries it. That event's keys are the lowercased names of the
                            // CustomParams entries, and associate keeps the last value if a key
                            // repeats.
                            data.drivingStartLog.add(CustomParams.ROUTE_ID to drivingRouteId)
                            // RATに送信
                            ratEventRepository.conversionEvent(
                                ConversionEvents.SUCCESS_DRIVE_START,
                                data.drivingStartLog.associate { it.first.name.lowercase(Locale.ROOT) to it.second },
                            )
                        }
                    }

                    // 位置情報の通知
                    locationListener?.locationCallback(location)

                    // Each entry is stamped with the current wall-clock time in milliseconds, not
                    // the plugin's time.
                    val drivingLocationData = DrivingLocationData(
                        time = DateTime.now().millis,
                        latitude = location.latitude,
                        longitude = location.longitude,
                    )
                    // If locationDataList is null the fix is not added, but the log is still
                    // serialized and written.
                    logData.locationDataList?.add(drivingLocationData)

                    // ログを保存
                    runCatching {
                        // The whole log, every stored fix included, is serialized and written
                        // again on each new fix.
                        adapter.toJson(logData)
                    }
                        .onSuccess {
                            // Writes to filesDir/drivingData/<routeId>.json, the same route id
                            // used to load the log.
                            context.writeFileSafely(
                                directory = context.filesDir.toString() + "/drivingData",
                                fileName = "$drivingRouteId.json",
                                content = it,
                            ) { fileHandlingResult ->
                                if (fileHandlingResult == FileHandlingResult.SUCCESS) {
                                    // The route's temp file is removed only after the JSON write
                                    // succeeds. A failed delete is only logged and is not reported
                                    // to driveEventListener.
                                    context.deleteTempFile(
                                        routeId = drivingRouteId,
                                    ) { deleteResult ->
                                        if (deleteResult == CommonCallbackResult.FAILED) {
                                            ErrorLogger.instance.log("temp file delete failed")
                                        }
                                    }
                                    // This return keeps a successful write from reaching the error
                                    // report below.
                                    return@writeFileSafely
                                }
                                // Any other write result reaches driveEventListener as that
                                // result's error code.
                                driveEventListener?.onError(fileHandlingResult.errorCode)
                            }
                        }
                        .onFailure { exception ->
                            driveEventListener?.onError(
                                when (exception) {
                                    is IOException -> FileHandlingResult.IO_EXCEPTION.errorCode

                                    else -> {
                                        // A serialization failure is mapped to the IO_EXCEPTION or
                                        // UNEXPECTED_EXCEPTION error code and reported, then
                                        // recorded with ErrorLogger.
                                        FileHandlingResult.UNEXPECTED_EXCEPTION.errorCode
                                    }
                                },
                            )
                            ErrorLogger.instance.recordException(exception)
                        }
                }
            },
        )
    }
}
