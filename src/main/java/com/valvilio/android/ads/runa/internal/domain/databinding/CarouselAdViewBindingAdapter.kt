/*
 * Binding adapters that forward carousel layout attributes to CarouselAdView setters or adders.
 * Data binding calls each static method when its attribute's value is set. Ad spot ids and ad
 * views are added to the carousel rather than replaced, while the width, height, size, indicator
 * and listener attributes each pass one value to the matching setter.
 */
package com.valvilio.android.ads.runa.internal.domain.databinding

import androidx.databinding.BindingAdapter

import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.CarouselAdView

import kotlin.jvm.JvmStatic

import org.json.JSONObject

@Suppress("unused")
internal object CarouselAdViewBindingAdapter {

    @BindingAdapter("adSpotIds")
    @JvmStatic
    fun adSpotIds(carouselAdView: CarouselAdView, ids: Array<Pair<String, JSONObject?>>) {
        // Ids are added in array order, each with its optional JSONObject. An empty array adds
        // nothing, and nothing here removes ids added by an earlier binding.
        ids.forEach {
            carouselAdView.addAdSpotId(it.first, it.second)
        }
    }

    @BindingAdapter("adViews")
    @JvmStatic
    fun adViews(carouselAdView: CarouselAdView, adViews: Array<AdView>) {
        // The spread operator passes the array's views as separate vararg arguments, keeping their
        // order.
        carouselAdView.add(*adViews)
    }

    @BindingAdapter("adsOverhangWidth")
    @JvmStatic
    fun adsOverhangWidth(carouselAdView: CarouselAdView, startWidth: Int) {
        // The value bound to adsOverhangWidth is passed unchanged as the overhang width.
        carouselAdView.setOverhangWidth(startWidth)
    }

    @BindingAdapter("adsSeparatorWidth")
    @JvmStatic
    fun adsSeparatorWidth(carouselAdView: CarouselAdView, width: Int) {
        carouselAdView.setAdsSeparatorWidth(width)
    }

    @BindingAdapter("carouselAdStateListener")
    @JvmStatic
    fun carouselAdStateListener(
        carouselAdView: CarouselAdView,
        listener: CarouselAdStateListener
    ) {
        carouselAdView.setCarouselAdStateListener(listener)
    }

    @BindingAdapter("indicatorBackground")
    @JvmStatic
    fun indicatorBackground(carouselAdView: CarouselAdView, resId: Int) {
        // The value is passed on as a resource id, not as a drawable.
        carouselAdView.setIndicatorBackground(resId)
    }

    @BindingAdapter("indicatorEnabled")
    @JvmStatic
    fun indicatorEnabled(carouselAdView: CarouselAdView, enabled: Boolean) {
        carouselAdView.setIndicatorEnabled(enabled)
    }

    @BindingAdapter("nestedAdsCustomHeight")
    @JvmStatic
    fun nestedAdsCustomHeight(carouselAdView: CarouselAdView, height: Int) {
        carouselAdView.setNestedAdsCustomHeight(height)
    }

    @BindingAdapter("nestedAdsCustomWidth")
    @JvmStatic
    fun nestedAdsCustomWidth(carouselAdView: CarouselAdView, width: Int) {
        carouselAdView.setNestedAdsCustomWidth(width)
    }

    @BindingAdapter("nestedAdsSize")
    @JvmStatic
    fun nestedAdsSize(carouselAdView: CarouselAdView, size: AdSize) {
        carouselAdView.setNestedAdsSize(size)
    }
}
