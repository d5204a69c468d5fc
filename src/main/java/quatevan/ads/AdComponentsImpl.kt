/*
 * Collects carousel ad settings in a mutable Builder, copies them into an AdOptions object in one
 * chained call, and wraps the resulting AdRequestParams. The outer class creates its components
 * from those params only when they are read, so every builder value must be assigned before build
 * is called.
 */
package quatevan.ads

import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import org.json.JSONObject

internal class AdComponentsImpl private constructor(
    override val params: AdRequestParams
) : AdComponents {

    /**
     * Each read of this getter constructs a new CarouselSizer, so a caller that needs one shared
     * instance must keep the reference itself.
     */
    override val bannerLoader: BaseAdSizer
        get() = CarouselSizer(params)

    /**
     * isEnabled picks the renderer: true gives CarouselRendererPrimary, and false, the builder
     * default, gives CarouselRendererFallback. A new instance is made on every read.
     */
    override val renderer: CarouselAdapter
        get() = if (params.isEnabled) CarouselRendererPrimary(params) else CarouselRendererFallback(params)

    override val presenter: AdLoaderStateRegistrar
        get() = CarouselStateRegistrar(params)

    class Builder private constructor(
        private val settings: AdOptions
    ) : AdBuilder<AdComponentsImpl> {

        constructor(viewGroup: RunaAdViewGroup) : this(AdSettingsBuilder.create(viewGroup))

        override var adSize = AdSize.DEFAULT
        override var stateListener: CarouselAdStateListener? = null
        override var clients: Array<BannerAdClient>? = null
        override var isEnabled: Boolean = false
        override var itemCount: Int = 0
        override var pageCount: Int = 0
        override var pageIndex: Int = 0
        override var columnCount: Int = 0
        override var rowCount: Int = 0
        override var rowSpan: Int = 0
        override var isAutoRefresh: Boolean = false
        // Reads and writes go straight to the settings object. Assigning a new Bundle replaces the
        // one that earlier set calls filled, so keys stored before the assignment are dropped.
        override var extras: Bundle
            get() = settings.getBundle()
            set(value) { settings.setExtras(value) }
        override var adSpots: Array<Pair<String, JSONObject?>>? = null
        override var spotCodes: Array<Pair<String, JSONObject?>>? = null
        override var maxAds: Int = -1

        override fun set(key: String, value: Any): Builder = apply { settings.set(key, value) }

        var attributeSet: AttributeSet? = null
            private set
        private var isLazy: Boolean = false

        // The properties map to settings as follows: itemCount and pageIndex become width and
        // height, pageCount becomes adIndex, and columnCount becomes spacing. rowCount and rowSpan
        // become the two margins, isAutoRefresh becomes isShowBorder, and maxAds (default -1) is
        // stored through setTimeout as maxAds.
        override fun build(): AdComponentsImpl =
            AdComponentsImpl(settings
                .setAttributes(attributeSet)
                .setTargets(adSpots)
                .setKeywords(spotCodes)
                .setClients(clients)
                .setCarouselListener(stateListener)
                .setEnabled(isEnabled)
                .setAdSize(adSize)
                .setSize(itemCount, pageIndex)
                .setMaxAds(pageCount)
                .setRefreshInterval(columnCount)
                .setMargins(rowCount, rowSpan)
                .setLazy(isLazy)
                .setDebug(isAutoRefresh)
                .setTimeout(maxAds)
                .getParams()
            )
    }
}
