/*
 * Holds the process-wide analytics client and the switches that shape tracking. initialize stores
 * the application context and replaces the client with an AnalyticsTracker; instance and
 * getInstance return that client, or null before the first call. Events and identity changes go to
 * the abstract operations the concrete client implements. setLocationEnabled drives location
 * tracking through two uniquely named WorkManager jobs, one that starts tracking and one that
 * stops it.
 */
package analytics.core

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.valvilio.tech.mobile.analytics.Event
import config.LocationDefaults
import geo.TimeUtils
import scheduling.LocationAlarms
import java.net.HttpCookie
import java.util.Date

/**
 * The analytics SDK's entry point: one client for the process, set up by AnalyticsInitContentProvider,
 * that events are tracked through.
 */
abstract class AnalyticsClient {

    /** The "Rp" cookie the RAT endpoint set, once an answer carried it. */
    @Volatile
    var rpCookie: HttpCookie? = null

    /**
     * Implemented by the concrete client; trackEvent only forwards here.
     */
    abstract fun processEvent(event: Event)
    abstract fun resetIdentity()
    abstract fun setTrackingEnabled(enabled: Boolean)
    abstract fun setConsent(consent: Boolean)
    abstract fun registerCallbacks(callback: (AnalyticsException) -> Unit, eventFilter: ((String) -> Boolean)?)
    abstract fun refreshSessionId()
    abstract fun onLogin(identifier: String)
    abstract fun onLogout()
    abstract fun setOptOut(optOut: Boolean)
    abstract fun setEnabledFlag(enabledFlag: Boolean)

    var locationEnabled = true
        private set
    var ratCookiesGlobal = true
        private set
    var webTrackingEnabled = false
        private set
    var webViewAppUserAgentEnabled = true
        private set

    fun trackEvent(event: Event) = processEvent(event)

    /**
     * Enabling starts location tracking now (the start worker, which schedules the next day's start)
     * and schedules today's stop; disabling cancels the start and stops tracking now.
     */
    fun setLocationEnabled(locationEnable: Boolean) {
        locationEnabled = locationEnable
        // Before initialize there is no context, so the flag is still stored but no work is
        // scheduled or cancelled.
        val workManager = appContext?.let { WorkManager.getInstance(it) } ?: return
        val stopTime = LocationDefaults.defaultStopTime()
        if (locationEnable) {
            val start = LocationAlarms.startRequest(0, LocationDefaults.defaultAccuracy().value, 300, LocationDefaults.defaultStartTime())
            // REPLACE drops any pending start job of the same name, so repeated calls leave only
            // one.
            workManager.enqueueUniqueWork(START_WORK, ExistingWorkPolicy.REPLACE, start)
            // a stop time already passed today is moved to the next day, as the stop worker does
            val stopDelay = TimeUtils.minutesBetween(TimeUtils.toLocationTime(Date()), stopTime).let { if (it <= 0) it + 1440 else it }
            workManager.enqueueUniqueWork(STOP_WORK, ExistingWorkPolicy.REPLACE, LocationAlarms.stopRequest(stopDelay, stopTime))
        } else {
            workManager.cancelUniqueWork(START_WORK)
            // A stop with no delay ends tracking now and replaces any stop job that was waiting
            // for later.
            workManager.enqueueUniqueWork(STOP_WORK, ExistingWorkPolicy.REPLACE, LocationAlarms.stopRequest(0, stopTime))
        }
    }

    fun setRatCookiesGlobally(setRatCookiesGlobal: Boolean) {
        ratCookiesGlobal = setRatCookiesGlobal
    }

    fun setWebTrackingEnabled(enableWebTracking: Boolean) {
        webTrackingEnabled = enableWebTracking
    }

    fun setWebViewAppUserAgentEnabled(enableWebViewAppUserAgent: Boolean) {
        webViewAppUserAgentEnabled = enableWebViewAppUserAgent
    }

    /**
     * The success callback gets the cookie held now, which may be null; error is called only when
     * success itself throws.
     */
    fun getRpCookie(success: (HttpCookie?) -> Unit, error: (Exception) -> Unit) {
        try {
            success(rpCookie)
        } catch (e: Exception) {
            error(e)
        }
    }

    companion object {
        private const val START_WORK = "rat_tracker_location_start"
        private const val STOP_WORK = "rat_tracker_location_stop"

        /**
         * Written by initialize and read from any thread through instance.
         */
        @Volatile
        private var client: AnalyticsClient? = null

        /** The application, for the location workers; set when the client is initialized. */
        private var appContext: Context? = null

        /**
         * Set by SessionRegistry.registerCallbacks; EventDelivery reports failed sends to it.
         */
        var errorHandler: ((AnalyticsException) -> Unit)? = null

        @JvmStatic
        fun instance(): AnalyticsClient? = client

        @JvmStatic
        fun getInstance(): AnalyticsClient? = client

        /**
         * Each call builds a new client, dropping the previous one together with its cookie and
         * flags.
         */
        fun initialize(context: Context, isTest: Boolean) {
            appContext = context.applicationContext
            client = AnalyticsTracker(context, isTest)
        }
    }
}
