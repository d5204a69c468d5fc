/*
 * Implements AdRequestParams as a live view over an AdSettingsBuilder. Every property is a getter
 * that reads the builder at call time, so later setter calls on that builder change what these
 * params report. Both contexts are derived from the parent view group, and the size mode is
 * computed from the stored AdSize.
 */
package quatevan.ads

import android.content.Context
import android.os.Bundle
import android.util.Size
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import org.json.JSONObject

internal class AdRequestParamsImpl private constructor(
    private val params: AdSettingsBuilder
) : AdRequestParams {

    /**
     * The provider must be an AdSettingsBuilder; any other AdOptions implementation fails the cast
     * with a ClassCastException.
     */
    constructor(provider: AdOptions) : this(provider as AdSettingsBuilder)

    override val activityContext: Context get() = parentView.context
    override val appContext: Context get() = activityContext.applicationContext

    override val parentView: RunaAdViewGroup
        get() = params.viewGroup

    override val adSpots: Array<Pair<String, JSONObject?>>
        get() = params.adSpots
    override val spotCodes: Array<Pair<String, JSONObject?>>
        get() = params.spotCodes
    override val clients: Array<BannerAdClient>
        get() = params.clients
    override val stateListener: CarouselAdStateListener?
        get() = params.stateListener
    override val isEnabled: Boolean
        get() = params.isEnabled

    /**
     * Only the two custom modes carry dimensions. For example, AdSize.CUSTOM with width 320 and
     * height 50 yields AdSizeSpec.Custom(Size(320, 50)), while DEFAULT and ASPECT_FIT ignore width
     * and height.
     */
    override val sizeMode: AdSizeSpec
        get() = when (params.adSize) {
            AdSize.DEFAULT -> AdSizeSpec.Fluid
            AdSize.ASPECT_FIT -> AdSizeSpec.Standard
            AdSize.CUSTOM -> AdSizeSpec.Custom(Size(params.width, params.height))
            AdSize.UNSAFE_CUSTOM -> AdSizeSpec.UnsafeCustom(Size(params.width, params.height))
        }
    override val adIndex: Int
        get() = params.adIndex
    override val spacing: Int
        get() = params.spacing
    override val marginX: Int
        get() = params.marginX
    override val marginY: Int
        get() = params.marginY
    override val isShowBorder: Boolean
        get() = params.isShowBorder
    override val maxAds: Int
        get() = params.maxAds
    override val extras: Bundle
        get() = params.getBundle()
}
