/*
 * Holds an interstitial's ad spot settings and flattens them into a Bundle under fixed string
 * keys.
 */
package com.valvilio.android.ads.runa

import android.os.Bundle

/**
 * The ad spot an interstitial shows, with its size, background colour and close button drawable
 * (0 for the defaults).
 */
data class InterstitialAdSpotData(
    val adSpotId: String,
    val adSpotCode: String = "",
    val adSize: AdSize = AdSize.DEFAULT,
    val properties: Bundle? = null,
    val backgroundColor: Int = 0,
    val closeButtonDrawable: Int = 0
) {
    /**
     * The bundle that Bundle.toInterstitialAdSpotData() reads back.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("ad_spot_id", adSpotId)
        putString("ad_spot_code", adSpotCode)
        putInt("ad_size", adSize.get())
        // Width and height are written for every size and are read from the shared enum constant,
        // so they may hold values set elsewhere.
        putInt("ad_size_width", adSize.width)
        putInt("ad_size_height", adSize.height)
        // A null properties value is stored as a null entry under this key.
        putBundle("ad_properties", properties)
        putInt("ad_background_color", backgroundColor)
        putInt("ad_close_btn_res", closeButtonDrawable)
    }
}
