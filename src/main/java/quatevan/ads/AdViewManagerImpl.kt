/*
 * Default AdViewManager. Each createTracker call builds a new ViewabilityTest for the view with
 * ViewableObserver. getBinder always returns DefaultImpressionSender.INSTANCE, and each manager
 * starts with an empty registry.
 */
package quatevan.ads

import android.view.View

class AdViewManagerImpl : AdViewManager
{
    override fun createTracker( view: View ): ObservableTarget<String>
    {
        return ViewabilityTest( view, ViewableObserver )
    }

    override fun getBinder(): ImpressionSender = DefaultImpressionSender.INSTANCE

    override val registry: HashMap<String, ViewableTracker.ViewableData> = hashMapOf()
}
