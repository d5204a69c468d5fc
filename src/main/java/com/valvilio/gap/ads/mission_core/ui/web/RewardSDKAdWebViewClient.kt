package com.valvilio.gap.ads.mission_core.ui.web

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import logging.AppLogger

/**
 * Web view client of the SDK's ad pages (banners, claim page): a link to another site than the
 * ad page opens in the SDK's browser instead of replacing the ad.
 */
open class RewardSDKAdWebViewClient(
    private val tag: String,
    protected val context: Context,
) : DefaultWebViewClient() {

    private var pageHost: String? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (pageHost == null) pageHost = url?.let { Uri.parse(it).host }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        AppLogger.debug(tag, "Loaded [$url]")
    }

    /** True when [url] was opened in the SDK's browser. */
    protected fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val web = uri.scheme == "http" || uri.scheme == "https"
        if (!web || pageHost == null || uri.host == pageHost) return false
        return UIHelper.openMiniBrowser(context, url)
    }
}
