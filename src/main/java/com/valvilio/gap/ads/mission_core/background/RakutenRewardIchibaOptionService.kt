/*
 * Runs a bound service that loads an option page in a background WebView and reports the first app
 * deeplink found while it redirects. Callers bind through IchibaServiceConnector, then call
 * loadOptionPage on the returned binder. The binder gets its WebView from WebViewBinder. Each
 * navigation goes through shouldOverrideUrlLoading. The first URL with the rakuten-ichiba-app
 * scheme is sent to the callback. A finished page or a main-frame error sends an empty string
 * instead. The shared callbackSent flag lets only one of these three handlers answer per load.
 */
package com.valvilio.gap.ads.mission_core.background

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimView
import logging.AppLogger

/**
 * Service for fetching Ichiba Option URL
 */
internal class RakutenRewardIchibaOptionService : Service() {

    /**
     * Each call builds a new binder, and with it a new WebView tied to this service's context.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return IchibaOptionBinder(this)
    }

    /**
     * Connector class to help to get binder
     */
    internal abstract class IchibaServiceConnector {
        companion object {
            @JvmStatic
            fun bindToService(context: Context, connection: MissionClaimView.ClaimServiceConnection) {
                // Prepare bind intent
                val bindIntent = Intent(context, RakutenRewardIchibaOptionService::class.java)

                // Perform the connection
                context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    /**
     * Web viewBinder
     */
    inner class IchibaOptionBinder(context: Context) : WebViewBinder(context) {
        /**
         * The client must be set before loadUrl so it sees the first redirect; a new call replaces
         * the old client and its flag, and the old callback is no longer notified.
         */
        fun loadOptionPage(callback: (String) -> Unit, url: String) {
            this.getWebView().webViewClient = this.IchibaWebViewClient(callback)
            this.getWebView().loadUrl(url)
        }

        /**
         * Web view client handle to get deeplink url
         */
        inner class IchibaWebViewClient(val callback: (String) -> Unit) : WebViewClient() {
            /**
             * Set by whichever handler answers first, so the callback runs at most once per
             * client.
             */
            var callbackSent = false
            /**
             * Fires for a page that was allowed to load; if no app deeplink was caught by then,
             * the result is "".
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!callbackSent) {
                    // Log
                    RewardSdkLog.d("Page load finished. Unable to get the deeplink URL.")
                    AppLogger.log("ClickOnService", "Page load finished: [$url]")

                    if (!callbackSent) {
                        callbackSent = true
                        callback.invoke("")
                    }
                }
            }

            /**
             * A main-frame load error reports an empty string, the same result as finishing without a
             * deeplink.
             */
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Errors on subresources are only logged, because a page can still finish or
                // redirect after them.
                super.onReceivedError(view, request, error)

                // Log
                RewardSdkLog.d("Load Click On Ad Error. Unable to get deeplink URL.")

                // Callback
                if (request?.isForMainFrame == true && !callbackSent) {
                    callbackSent = true
                    callback.invoke("")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val urlString = request?.url?.toString()
                AppLogger.log("ClickOnService", "shouldOverrideUrlLoading [$urlString]")

                // A null URL skips this block and returns false, so the load goes on.
                urlString?.run {
                    // Check callback
                    if (urlString.startsWith("rakuten-ichiba-app://")) {
                        // Callback value
                        if (!callbackSent) {
                            callbackSent = true
                            callback.invoke(urlString)
                        }
                        return true
                    }
                }
                return false
            }
        }
    }
}
