package quatevan.ads

import android.content.Context

/**
 * Dispatch click requests.
 */
internal enum class DefaultClickDispatcher(private val tracker: ClickTracker) : ClickDispatcher {
    /**
     * Singleton.
     */
    INSTANCE(ClickActionHandler());

    /**
     * Send a click request to the specified URL.
     *
     * @param context  Context for tracking
     * @param clickUrl click url
     */
    override fun trackClick(context: Context, clickUrl: String, onFallback: (Exception, String) -> Unit) {
        // Delegates straight to the tracker, which is always a ClickActionHandler because the enum
        // has a single constant.
        tracker.trackClick(context, clickUrl, onFallback)
    }

}
