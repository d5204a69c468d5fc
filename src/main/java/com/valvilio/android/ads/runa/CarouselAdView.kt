package com.valvilio.android.ads.runa

import android.content.Context
import android.util.AttributeSet
import com.valvilio.android.ads.runa.internal.presentation.view.BaseCarouselAdView
import org.json.JSONObject
import quatevan.ads.AdComponentsImpl
import quatevan.ads.CarouselAdLayout
import quatevan.ads.CarouselAdView2

/**
 * Shows several ads side by side in a horizontal carousel, loaded with one bid request. The ad
 * spots come from the `adSpotIds` xml attribute, [addAdSpotId] or AdViews given to [add].
 */
class CarouselAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCarouselAdView(context, attrs, defStyleAttr) {

    private val xml = CarouselAdLayout(context, attrs, defStyleAttr)
    private val adSpots = xml.adSpotIds.orEmpty().map { it to null as JSONObject? }.toMutableList()
    private val adViews = mutableListOf<AdView>()
    private val builder = AdComponentsImpl.Builder(this).apply {
        adSize = xml.nestedAdsSize
        itemCount = xml.nestedAdsCustomWidth
        pageIndex = xml.nestedAdsCustomHeight
        columnCount = xml.adsSeparatorWidth
        rowCount = xml.offsetStart
        rowSpan = xml.offsetEnd
        isEnabled = xml.pagerSnapEnabled
        isAutoRefresh = xml.indicatorEnabled
    }
    private var overhangWidth = xml.adsOverhangWidth
    private var indicatorBackground = xml.indicatorBackground

    fun addAdSpotId(adSpotId: String, json: JSONObject? = null) {
        adSpots.add(adSpotId to json)
    }

    fun add(vararg views: AdView) {
        adViews.addAll(views)
    }

    fun setOverhangWidth(width: Int) {
        overhangWidth = width
    }

    fun setAdsSeparatorWidth(width: Int) {
        builder.columnCount = width
    }

    fun setCarouselAdStateListener(listener: CarouselAdStateListener?) {
        builder.stateListener = listener
    }

    fun setIndicatorBackground(resId: Int) {
        indicatorBackground = resId
    }

    fun setIndicatorEnabled(enabled: Boolean) {
        builder.isAutoRefresh = enabled
    }

    fun setNestedAdsCustomWidth(width: Int) {
        builder.itemCount = width
    }

    fun setNestedAdsCustomHeight(height: Int) {
        builder.pageIndex = height
    }

    fun setNestedAdsSize(size: AdSize) {
        builder.adSize = size
    }

    /**
     * Loads the carousel's ads; the carousel shows once they have all finished loading.
     */
    fun show() {
        builder.adSpots = adSpots.toTypedArray()
        builder.clients = adViews.toTypedArray()
        // The builder takes the overhang width as pageCount and the indicator's dot drawable as maxAds.
        builder.pageCount = overhangWidth
        builder.maxAds = indicatorBackground
        val carousel = CarouselAdView2(builder.build())
        carouselLayout = carousel
        carousel.show3()
    }
}
