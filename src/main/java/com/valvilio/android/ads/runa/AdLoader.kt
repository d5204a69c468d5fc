/*
 * Groups AdViews under one banner loader. The Builder locks each view and registers the views with
 * the loader builder, and execute prepares every view before making a single load call.
 */
package com.valvilio.android.ads.runa

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import quatevan.ads.AdFactories
import quatevan.ads.BannerAdLoader
import quatevan.ads.BannerAdLoader2

/**
 * Loads several AdViews with one bid request; each view is then driven by the loader and cannot
 * be shown on its own.
 */
class AdLoader private constructor(builder: BannerAdLoader2, private val adViews: List<AdView>) {

    /**
     * Created during construction and given this loader, so the factory receives the loader before
     * the constructor has finished.
     */
    private val loader: BannerAdLoader = AdFactories.AdLoaderFactory.create(this, builder)

    val isLoading: Boolean
        get() = loader.isLoading()

    fun execute() {
        adViews.forEach { it.prepare() }
        loader.load()
    }

    class Builder(context: Context) {
        private val builder = BannerAdLoader2.Builder(context)
        private val adViews = mutableListOf<AdView>()

        /**
         * Views are kept in the order given, duplicates included.
         */
        fun add(vararg views: AdView): Builder {
            adViews.addAll(views)
            return this
        }

        fun setProperty(property: Bundle): Builder {
            builder.withProperty(property)
            return this
        }

        fun with(listener: AdLoaderStateListener): Builder {
            builder.withStateListener(listener)
            return this
        }

        fun build(): AdLoader {
            adViews.forEach { it.lock() }
            builder.withBanners(adViews.toTypedArray<BannerAdClient>())
            // toList copies the views, so adding to the Builder after build does not change this
            // loader.
            return AdLoader(builder.build(), adViews.toList())
        }
    }
}
