/*
 * Write side of an interstitial spot: the setters fill in the data and an optional listener, and
 * toSpot exposes them through the read-only interface.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

interface MutableInterstitialSpot
{
    fun setSpotData( spotData: InterstitialAdSpotData )
    fun setLoadListener( loadListener: InterstitialAdLoadListener? )

    fun toSpot(): InterstitialSpot
}
