/*
 * Registering or starting a view replaces the manager's registry entry for that view with a new
 * tracker from the manager. Starting drives the open-measurement client in a fixed order: session,
 * view, events, start, loaded. Only then does it begin observing. The callback reports the
 * impression first and tells the listener second.
 */
package quatevan.ads

import android.view.View
import com.valvilio.android.ads.runa.ViewabilityProvider
import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient

/**
 * Keeps one viewability observation per ad view in the manager's registry; a started view opens
 * an open-measurement session that records the impression once the view is viewable.
 */
class ViewableTracker(private val manager: AdViewManager) : ViewabilityTracker {

    class ViewableData(val target: ObservableTarget<String>, val omNativeClient: IOmNativeClient?)

    /**
     * Views with equal hash codes share one entry, and a later call replaces the earlier one.
     */
    private fun keyOf(adView: View) = adView.hashCode().toString()

    override fun registerAdView(adView: View) {
        manager.registry[keyOf(adView)] = ViewableData(manager.createTracker(adView), null)
    }

    override fun startViewability(
        adView: View,
        vastXml: String,
        listener: ViewabilityProvider.ViewabilityListener,
        omNativeClient: IOmNativeClient
    ) {
        val key = keyOf(adView)
        val data = ViewableData(manager.createTracker(adView), omNativeClient)
        manager.registry[key] = data
        omNativeClient.createAdSession()
        omNativeClient.register(adView)
        omNativeClient.createAdEvents()
        omNativeClient.start()
        omNativeClient.loadedAd()
        // The same key is handed to the observer, so the target is told which registry entry it
        // serves.
        data.target.startObserving(key) {
            omNativeClient.impressionOccurred()
            listener.onViewable(adView)
        }
    }
}
