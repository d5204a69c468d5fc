/*
 * Each call builds one event from name and params and tracks it at once.
 */
package app.util3

import analytics.core.RatTracker

/**
 * The app's RAT events, tracked as custom events of the RAT tracker.
 */
object AnalyticsTracker {
    fun trackEvent(name: String, params: Map<String, Any?>?) {
        RatTracker.event(name, params).track()
    }
}
