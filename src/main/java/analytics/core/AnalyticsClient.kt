package analytics.core

import android.content.Context
import com.valvilio.tech.mobile.analytics.Event
import java.net.HttpCookie

/**
 * The analytics SDK's entry point: one client for the process, set up by AnalyticsInitContentProvider,
 * that events are tracked through.
 */
abstract class AnalyticsClient {

    /** The "Rp" cookie the RAT endpoint set, once an answer carried it. */
    @Volatile
    var rpCookie: HttpCookie? = null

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

    fun setLocationEnabled(locationEnable: Boolean) {
        locationEnabled = locationEnable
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

    fun getRpCookie(success: (HttpCookie?) -> Unit, error: (Exception) -> Unit) {
        try {
            success(rpCookie)
        } catch (e: Exception) {
            error(e)
        }
    }

    companion object {
        @Volatile
        private var client: AnalyticsClient? = null

        var errorHandler: ((AnalyticsException) -> Unit)? = null

        @JvmStatic
        fun instance(): AnalyticsClient? = client

        @JvmStatic
        fun getInstance(): AnalyticsClient? = client

        fun initialize(context: Context, isTest: Boolean) {
            client = AnalyticsTracker(context, isTest)
        }
    }
}
