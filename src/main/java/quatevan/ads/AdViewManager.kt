/*
 * Declares a view-tracking contract: a mutable registry of ViewableTracker.ViewableData keyed by
 * String, a per-view tracker factory, and an ImpressionSender.
 */
package quatevan.ads

import android.view.View

interface AdViewManager
{
    val registry: HashMap<String, ViewableTracker.ViewableData>
    fun createTracker( view: View ): ObservableTarget<String>
    fun getBinder(): ImpressionSender
}
