package com.valvilio.gap.ads.mission_core.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The SDK's web view (claim page, banners, login, portal ad space) with JavaScript and DOM
 * storage on, as the reward pages need them.
 */
@SuppressLint("SetJavaScriptEnabled")
class RewardSDKCustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
