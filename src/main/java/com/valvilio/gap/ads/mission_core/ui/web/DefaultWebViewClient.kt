package com.valvilio.gap.ads.mission_core.ui.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Loads http(s) pages in the web view itself; other schemes are left to the subclass.
 */
open class DefaultWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val scheme = request?.url?.scheme
        return !(scheme == "http" || scheme == "https")
    }
}
