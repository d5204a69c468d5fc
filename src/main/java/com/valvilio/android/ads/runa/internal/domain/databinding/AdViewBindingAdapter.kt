/*
 * Binding adapters that data binding calls when a layout sets one of these attributes on an
 * AdView. Each passes the bound value straight to the view or to the session.
 */
package com.valvilio.android.ads.runa.internal.domain.databinding

import android.os.Bundle

import androidx.databinding.BindingAdapter

import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.RunaAdSession

import kotlin.jvm.JvmStatic

@Suppress("Unused")
internal object AdViewBindingAdapter {

    @BindingAdapter("adSession")
    @JvmStatic
    fun adSession(adView: AdView, adSession: RunaAdSession?) {
        // A null session is skipped, so the view is not bound until a non-null session arrives; a
        // non-null session binds itself to this view.
        adSession?.bind(adView)
    }

    @BindingAdapter("adSpotSize")
    @JvmStatic
    fun adSize(adView: AdView, adSize: AdSize) {
       adView.adViewSize = adSize
    }

    @BindingAdapter("adStateListener")
    @JvmStatic
    fun adStateListener(adView: AdView, listener: AdStateListener?) {
        adView.adStateListener = listener
    }

    @BindingAdapter("property")
    @JvmStatic
    fun property(adView: AdView, property: Bundle) {
        adView.property = property
    }
}
