/*
 * Builds an interstitial ad. The Builder takes a Context and creates its own spot store, the
 * setters record the load listener and spot data on it, and build wraps the store in a read-only
 * InterstitialSpot. That view reads through to the store, so setter calls made on the same Builder
 * after build still show in the built ad's spot. spotType is always BidRequestMode.NORMAL.
 */
package quatevan.ads

import android.content.Context
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

class InterstitialAd : AdSpotSource
{
    override val spot: InterstitialSpot
    private constructor( spot: InterstitialSpot )
    {
        this.spot = spot
    }

    override val spotType: BidRequester2
        get() = BidRequestMode.NORMAL

    class Builder
    {
        private val spot : MutableInterstitialSpot
        private constructor( spot: MutableInterstitialSpot )
        {
            this.spot = spot
        }

        constructor( context: Context ): this( InterstitialSpotStore.create( context ) )

        fun setLoadListener( listener: InterstitialAdLoadListener ): InterstitialAd.Builder
        {
            this.spot.setLoadListener( listener )
            return this
        }

        fun setSpotData( data: InterstitialAdSpotData ): InterstitialAd.Builder
        {
            this.spot.setSpotData( data )
            return this
        }

        fun build(): InterstitialAd
        {
            return InterstitialAd( spot.toSpot() )
        }
    }
}
