package app.util3

import com.valvilio.tech.mobile.analytics.Event

/**
 * The app's RAT events: each goes to the RAT tracker as a custom event, the name as its "etype" and
 * the parameters as top-level fields ("rat." prefix).
 */
object AnalyticsTracker {
    fun trackEvent(name: String, params: Map<String, Any?>?) {
        Event("rat.$name", params).track()
    }
}
