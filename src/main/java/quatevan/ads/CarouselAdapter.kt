package quatevan.ads

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import org.json.JSONObject

/**
 * Base carousel adapter; every ICarouselAdProvider method delegates to the provider given at
 * construction, so subclasses see the provider's current values on each call.
 */
abstract class CarouselAdapter(private val iCarouselAdProvider: ICarouselAdProvider, protected val adViews: ArrayList<AdView>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ICarouselAdProvider {

    /**
     * Returns an adapter built for the given ads; whether it is this instance or a new one is
     * decided by the subclass.
     */
    abstract fun withAdViews(views: List<AdView>): CarouselAdapter
    abstract fun refresh()

    // region ICarouselAdProvider
    override fun getAppContext(): Context = iCarouselAdProvider.getAppContext()

    override fun getViewContext(): Context = iCarouselAdProvider.getViewContext()

    override fun getParentView2(): RunaAdViewGroup = iCarouselAdProvider.getParentView2()

    /**
     * Each pair holds a spot value and optional JSON attached to it; this file does not show how
     * callers interpret them.
     */
    override fun getAdSpots(): Array<Pair<String, JSONObject?>> = iCarouselAdProvider.getAdSpots()

    override fun getSpotCodes(): Array<Pair<String, JSONObject?>> = iCarouselAdProvider.getSpotCodes()

    override fun getClients(): Array<BannerAdClient> = iCarouselAdProvider.getClients()

    override fun getStateListener(): CarouselAdStateListener? = iCarouselAdProvider.getStateListener()

    override fun isEnabled(): Boolean = iCarouselAdProvider.isEnabled()

    override fun getSizeMode(): AdSizeSpec = iCarouselAdProvider.getSizeMode()

    override fun getAdIndex(): Int = iCarouselAdProvider.getAdIndex()

    override fun getSpacing(): Int = iCarouselAdProvider.getSpacing()

    override fun getMarginX(): Int = iCarouselAdProvider.getMarginX()

    override fun getMarginY(): Int = iCarouselAdProvider.getMarginY()

    override fun isShowBorder(): Boolean = iCarouselAdProvider.isShowBorder()

    override fun getMaxAds(): Int = iCarouselAdProvider.getMaxAds()

    override fun getExtras(): Bundle? = iCarouselAdProvider.getExtras()

    // endregion

}
