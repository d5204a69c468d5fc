package com.valvilio.gap.ads.mission_core.background

import android.content.Context
import android.os.Binder
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Base binder that owns a [WebView] for services that load pages in the background
 */
abstract class WebViewBinder(
    context: Context
) : Binder() {
    /**
     * Created on construction, so the binder must be created on a thread allowed to create
     * WebViews.
     */
    private val webView: WebView = WebView(context)

    init {
        setupWebView()
    }

    protected fun getWebView(): WebView {
        return webView
    }

    /**
     * Set up the web view to perform webview operations
     */
    private fun setupWebView() {
        // Third-party cookies and DOM storage let the redirect pages keep session state. Mixed
        // content is blocked so HTTPS pages load no HTTP resources.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        this.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }
}
