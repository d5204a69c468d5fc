/*
 * Installs a WebViewClient on the campaign web view that lets the list page load inside the view
 * and sends every other link to a separate activity. The binding calls setViewModel on each rebind
 * with a new view model, and each call replaces the previous client, so only the latest view model
 * receives tap events.
 */
package app.campaign

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewViewModel
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import logging.ErrorLogger

object CampaignSearchBindingAdapters {
    /**
     * The campaign list screen's links: any page other than the list itself opens in WebViewActivity,
     * after the tap is logged through the screen's view model (as the fragment version does inline).
     */
    @JvmStatic
    fun setViewModel(webView: WebView, viewModel: CampaignSearchWebViewViewModel?) {
        // With no view model, the client already installed stays in place, so links keep their
        // earlier handling.
        viewModel ?: return
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                // A null request or URL returns false, which leaves the WebView to load the page
                // itself.
                val url = request?.url?.toString() ?: return false
                if (url == "https://campaign.example/app/campaign/") return false
                view.stopLoading()
                // Logging and launching are wrapped separately, so a failed log call still opens
                // the page; either failure is only recorded.
                runCatching {
                    viewModel.logFirebaseTapEvent(url)
                    viewModel.logRatTapEvent(url)
                    viewModel.logCampaignPageProperty()
                }.exceptionOrNull()?.let { ErrorLogger.log(it) }
                runCatching {
                    view.context.startActivity(Intent(view.context, WebViewActivity::class.java).putExtra("WEB_VIEW_URL", url))
                }.exceptionOrNull()?.let { ErrorLogger.log(it) }
                // True tells the WebView that this client has handled the navigation.
                return true
            }
        }
    }
}
