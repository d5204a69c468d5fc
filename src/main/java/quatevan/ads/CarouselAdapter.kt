/*
 * Base RecyclerView adapter for carousel ads that also answers every AdRequestParams query through
 * the provider passed in. The provider's values, such as spots, clients, margins, spacing and
 * maxAds, are never copied into fields, so subclasses always read the provider's current state.
 * The adViews list is protected and shared with subclasses, which render it and implement
 * withAdViews and refresh.
 */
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
 * Base carousel adapter; every AdRequestParams method delegates to the provider given at
 * construction, so subclasses see the provider's current values on each call.
 */
abstract class CarouselAdapter(private val iCarouselAdProvider: AdRequestParams, protected val adViews: ArrayList<AdView>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdRequestParams {

    /**
     * Takes a new list of views and returns an adapter for them; subclasses decide whether to
     * update this instance or build another.
     */
    abstract fun withAdViews(views: List<AdView>): CarouselAdapter
    /**
     * Left entirely to subclasses; no behaviour is defined here.
     */
    abstract fun refresh()

    // region AdRequestParams
    override val appContext: Context get() = iCarouselAdProvider.appContext

    override val activityContext: Context get() = iCarouselAdProvider.activityContext

    override val parentView: RunaAdViewGroup get() = iCarouselAdProvider.parentView

    override val adSpots: Array<Pair<String, JSONObject?>> get() = iCarouselAdProvider.adSpots

    override val spotCodes: Array<Pair<String, JSONObject?>> get() = iCarouselAdProvider.spotCodes

    override val clients: Array<BannerAdClient> get() = iCarouselAdProvider.clients

    override val stateListener: CarouselAdStateListener? get() = iCarouselAdProvider.stateListener

    /**
     * Read through on each access, so a change in the provider is seen at once.
     */
    override val isEnabled: Boolean get() = iCarouselAdProvider.isEnabled

    override val sizeMode: AdSizeSpec get() = iCarouselAdProvider.sizeMode

    override val adIndex: Int get() = iCarouselAdProvider.adIndex

    override val spacing: Int get() = iCarouselAdProvider.spacing

    override val marginX: Int get() = iCarouselAdProvider.marginX

    override val marginY: Int get() = iCarouselAdProvider.marginY

    override val isShowBorder: Boolean get() = iCarouselAdProvider.isShowBorder

    override val maxAds: Int get() = iCarouselAdProvider.maxAds

    override val extras: Bundle get() = iCarouselAdProvider.extras

    // endregion

}
