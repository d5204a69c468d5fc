/*
 * Tracks a click on a URL; the onError callback is optional here.
 */
package quatevan.ads

import android.content.Context

interface ClickTracker {
    fun trackClick(context: Context, clickUrl: String, onError: ((Exception, String) -> Unit)?)
}
