/*
 * Sends a click to a URL and passes failures to a required onFallback.
 */
package quatevan.ads

import android.content.Context

interface ClickDispatcher {
    fun trackClick(context: Context, clickUrl: String, onFallback: (Exception, String) -> Unit)
}
