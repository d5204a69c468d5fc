/*
 * Exposes an InterstitialSpotStore through InterstitialSpot's getters only, forwarding each read
 * to the store so the result always reflects the store's current values.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

internal class ReadOnlyInterstitialSpot : InterstitialSpot
{
    override val spotData: InterstitialAdSpotData
        get() = spot.spotData

    override val loadListener: InterstitialAdLoadListener?
        get() = spot.loadListener

    private val spot : InterstitialSpotStore
    private constructor( spot: InterstitialSpotStore )
    {
        this.spot = spot
    }

    // Casts to InterstitialSpotStore, so passing any other MutableInterstitialSpot implementation
    // throws ClassCastException.
    constructor( spot: MutableInterstitialSpot ):
        this( spot as InterstitialSpotStore )
}
