/*
 * Implements Tracker by writing ad view events as rows through an in-process RunaTrackDataProvider
 * and by assembling error reports for sending. The device data source, error sender and session
 * use case are created once, when the tracker is built, from the quatevan provider factories.
 * trackError gathers the time, error text, stack, memo, and device and app data into an ErrorLog
 * and hands it to the sender. Any exception on the way becomes an onFailure call.
 */
package com.valvilio.android.ads.runa.track

import android.content.ContentValues
import android.content.Context
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.util.allStackTraceToString
import com.valvilio.android.ads.core.util.toDateString
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorDetail
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorDetailExtension
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

import quatevan.runa.DeviceInfoSource
import quatevan.runa.ErrorSendUseCase
import quatevan.runa.StartLoadingUseCase
import quatevan.runa.TrackingProviders.ErrorSendProvider
import quatevan.runa.TrackingProviders.RepositoryProvider
import quatevan.runa.TrackingProviders.UseCaseProvider

internal class RunaTracker(private val context: Context, private val sdkVersion: String) : Tracker {

    private val dataProvider: DeviceInfoSource = RepositoryProvider.createRepository(context)
    private val errorLogSender: ErrorSendUseCase = ErrorSendProvider.createErrorSender()

    private val sessionProvider: StartLoadingUseCase = UseCaseProvider.createUseCase()

    /**
     * Made with its constructor, so it has no attached context; the Context-taking insert is used
     * because the ContentProvider override always throws.
     */
    private val trackStore = RunaTrackDataProvider()

    override  fun initialize() {

    }

    override fun trackAdView(currentTime: Long, sessionId: String, adSpotId: String, type: AdEventType) {
        // Each ad view event becomes one row of runa.db's tracking table.
        trackStore.insert(context, RunaTrackDataProvider.Keys.URI_ADVIEW_TRACK, ContentValues().apply {
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_CREATED_AT, currentTime)
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_SESSION_ID, sessionId)
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_ADSPOT_ID, adSpotId)
            // The type is stored as its Int value, for example CLICK as 7, which AdEventType.from
            // turns back into the constant.
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_TRACK_TYPE, type.value)
        })
    }

    override fun trackError(currentTime: Long, adSpotId: String,
                            sessionId: String,
                            tag: String,
                            error: Throwable?,
                            memo: String,
                            onSuccess: (() -> Unit)?,
                            onFailure: ((Error, ErrorLog?) -> Unit)?) {
        try {
            val dateString = toDateString(currentTime)
            // A null error still produces a report, with empty message and stack strings.
            val message = error?.message ?: ""
            val stacks = error?.allStackTraceToString() ?: ""
            val extension = ErrorDetailExtension(memo)
            // This local shadows the error parameter, so from here on error is the ErrorDetail and
            // not the Throwable.
            val error = ErrorDetail(tag, message, stacks, extension)

            val deviceData = dataProvider.getDeviceData()
            val appData = dataProvider.getAppData()

            val errorLog = ErrorLog(
                    dateString, adSpotId, sessionId, sdkVersion = sdkVersion, errorDetail = error, device = deviceData, app = appData)

            // The lambda calls onFailure only when a callback was given; its parameters shadow the
            // outer error and errorLog names.
            errorLogSender.send(errorLog, onSuccess, { error, errorLog -> onFailure?.invoke(error, errorLog) })
        } catch (throwable: Throwable) {
            // Any throw while formatting the date, reading device or app data or calling send ends
            // here as Error.UNKNOWN with no ErrorLog; this ErrorDetail is the http one, not the
            // entity imported above.
            onFailure?.invoke(Error.UNKNOWN(com.valvilio.android.ads.core.http.ErrorDetail(reason = throwable)), null)
        }
    }
}
