package quatevan.ads

import android.view.View

/**
 * Listener to display different event type to the corresponding Ad.
 */
internal interface AdEventListener<R> : ResultCallback<R> {

    /**
     * Enumeration of AdEvent that reports an event type related to an Ad.
     */
    enum class AdEvent {
        /**
         * This is the only event at present. A when over AdEvent stays exhaustive with one branch.
         */
        LOADED
    }

    /**
     * Called when a particular [AdEvent] is raised.
     *
     * @param adView the ad view
     * @param adEvent see [AdEvent]
     */
    fun onAdEvent(adView: View, adEvent: AdEvent)

    /**
     * Called when a click event is detected.
     *
     * @param adView the ad view
     * @param url the url of the click
     * @param item the item related to the response to be passed back to the client.
     */
    fun onAdClick(adView: View, url: String, item: R? = null)

    /**
     * Called when the ad view is attached.
     *
     * @param adView the ad view
     */
    fun onAdAttached(adView: View)
}
