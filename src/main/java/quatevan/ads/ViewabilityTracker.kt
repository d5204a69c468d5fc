/*
 * Declares viewability tracking for ad views: registering a view, and starting measurement from
 * VAST XML through an OM native client.
 */
package quatevan.ads

import android.view.View
import com.valvilio.android.ads.runa.ViewabilityProvider
import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient

interface ViewabilityTracker {
    fun registerAdView(adView: View)
    fun startViewability(
        adView: View,
        vastXml: String,
        listener: ViewabilityProvider.ViewabilityListener,
        omNativeClient: IOmNativeClient
    )
}
