/*
 * Read side of an interstitial spot: its spot data and an optional load listener.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

interface InterstitialSpot
{
    val spotData: InterstitialAdSpotData
    val loadListener: InterstitialAdLoadListener?
}
