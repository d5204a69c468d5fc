/*
 * Offers static entry points for tracking that forward to a single Tracker held in this object.
 * init must run first; until a tracker exists, adView and error do nothing. Both forwarding calls
 * log any exception through Logger instead of rethrowing it.
 */
package com.valvilio.android.ads.runa.track

import android.content.Context
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.getCurrentUnixTime
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

import quatevan.runa.TrackingProviders.TrackerProvider

object Track {

    private var tracker: Tracker? = null

    @JvmStatic
    fun init(context: Context, sdkVersion: String) {
        // A blank version keeps any tracker from an earlier init, and initialize is still called
        // on it.
        if (sdkVersion.isNotBlank()) {
            // Passing applicationContext keeps the stored tracker from holding on to an Activity.
            tracker = TrackerProvider
                    .createTracker(
                            context.applicationContext,
                            sdkVersion
                    )
        }
        tracker
                ?.initialize()
    }

    @JvmStatic
    fun adView(sessionId: String, adSpotId: String, eventType: AdEventType) = try {
        tracker?.trackAdView(getCurrentUnixTime(), sessionId, adSpotId, eventType)
    } catch (throwable: Throwable) {
        Logger.e("Track.adView", throwable)
    }

    @JvmStatic
    fun error(
            adSpotId: String,
            sessionId: String?,
            tag: String?,
            error: Throwable?,
            memo: String? = "",
            onSuccess: (() -> Unit)? = null,
            onFailure: ((Error, ErrorLog?) -> Unit)? = null) = try {
        tracker?.trackError(getCurrentUnixTime(),
                adSpotId, sessionId ?: "", tag ?: "", error, memo ?: "", onSuccess, onFailure)
    } catch (throwable: Throwable) {
        Logger.e("Track.error", throwable)
    }
}
