package com.valvilio.android.ads.runa.track

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

/**
 * Tracker is an interface to handle tracking.
 */
interface Tracker {

    /**
     * Called once per Track.init after the tracker is set.
     */
    fun initialize()

    /**
     * track adview
     *
     * @param currentTime current time
     * @param sessionId   session id
     * @param adSpotId    ad spot id
     * @param type adview type
     */
    fun trackAdView(currentTime: Long, sessionId: String, adSpotId: String, type: AdEventType)

    /**
     * error log Track class for ad view
     *
     * @param currentTime   current time
     * @param adSpotId      ad spot id
     * @param sessionId     session id
     * @param tag           tag
     * @param error         error class
     * @param memo          memo
     * @param onSuccess     success callback for error send
     * @param onFailure     failure callback for error send
     */
    fun trackError(currentTime: Long, adSpotId: String,
                   sessionId: String,
                   tag: String,
                   error: Throwable?,
                   memo: String,
                   onSuccess: (() -> Unit)?,
                   onFailure: ((Error, ErrorLog?) -> Unit)?)
}
