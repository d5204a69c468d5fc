/*
 * Holds the mutable spot data and load listener behind MutableInterstitialSpot. Instances come
 * only from Factory.create, because the constructor is private. toSpot hands out a
 * ReadOnlyInterstitialSpot that reads these fields live each time rather than keeping a snapshot.
 */
package quatevan.ads

import android.content.Context
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

class InterstitialSpotStore : MutableInterstitialSpot
{
    private var spotDataValue: InterstitialAdSpotData = InterstitialAdSpotData( "", "" )
    val spotData: InterstitialAdSpotData
        get() = this.spotDataValue

    override fun setSpotData( spotData: InterstitialAdSpotData )
    {
        this.spotDataValue = spotData
    }

    private var loadListenerValue: InterstitialAdLoadListener? = null
    val loadListener: InterstitialAdLoadListener?
        get() = this.loadListenerValue

    override fun setLoadListener( loadListener: InterstitialAdLoadListener? )
    {
        this.loadListenerValue = loadListener
    }

    // Each call returns a new view over this same store, so every view sees later updates.
    override fun toSpot(): InterstitialSpot
    {
        return ReadOnlyInterstitialSpot( this )
    }

    private var context: Context

    private constructor(
        context: Context
    )
    {
        this.context = context
    }

    companion object Factory
    {
        fun create( context: Context ): MutableInterstitialSpot
        {
            return InterstitialSpotStore( context )
        }
    }
}
