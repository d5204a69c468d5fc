package com.valvilio.gap.ads.mission_core.background

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.IBinder
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardDeepLinkActivity
import com.valvilio.gap.ads.mission_core.activity.viewmodel.DeepLinkViewModel
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimView
import logging.AppLogger

/**
 * Service to handle form URL to deeplink
 */
internal class RakutenRewardFormDeeplinkService : Service() {

    /**
     * Each bind creates a new binder, and with it a new WebView, so clients must not expect state
     * shared across binds.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return FormDeeplinkBinder(this)
    }

    /**
     * Connector class to help other class to get binder
     */
    internal abstract class ServiceConnector {
        companion object {
            @JvmStatic
            fun bindToService(context: Context, connection: MissionClaimView.ClaimServiceConnection) {
                // Create bind intent
                val bindIntent = Intent(context, RakutenRewardFormDeeplinkService::class.java)

                // Perform the connection
                context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    /**
     * Binder to expose service to other class using
     */
    inner class FormDeeplinkBinder(context: Context) : WebViewBinder(context) {

        /**
         * Load the product page to form an Ichiba app deeplink and return it via the callback.
         * If the URL is invalid, the callback gets an empty deeplink and the URL.
         */
        fun loadDeeplink(callback: (RakutenRewardDeepLinkActivity.IchibaUrl) -> Unit, url: String) {
            // The view model decides validity and supplies the redirect URL, shop code and item ID
            // used to build the deeplink.
            val deeplinkViewModel = DeepLinkViewModel()
            val (valid, redirectUrl, shopCode, itemId) = deeplinkViewModel.getIchibaDeepLinkInfo(url)

            // Only the valid path loads a page, so only it increments the idling resource; the
            // invalid path answers at once.
            if (valid) {
                // Track pending background work for UI tests
                EspressoIdlingResource.increment()

                // Set web client to handle deeplink
                this.getWebView().webViewClient = this.DeeplinkWebViewClient(shopCode, itemId, callback)
                this.getWebView().loadUrl(redirectUrl)

            } else {
                RewardSdkLog.d("Invalid RPP url. Unable to form deeplink URL.")
                // On an invalid URL the deeplink is empty and the redirect URL is returned so the
                // caller can fall back to it.
                callback.invoke(RakutenRewardDeepLinkActivity.IchibaUrl("", redirectUrl))
            }
        }

        /**
         * WebviewClient to handle deeplink when load page. Return a generated deeplink via callback
         */
        inner class DeeplinkWebViewClient(
            val shopCode: String,
            val itemId: String,
            val callback: (RakutenRewardDeepLinkActivity.IchibaUrl) -> Unit
        ) : WebViewClient() {

            /**
             * Stops onPageFinished and onReceivedError from sending a second result after a
             * deeplink or an error result was already returned.
             */
            private var deeplinkFound = false

            private fun handleDeeplinkUri(uri: Uri): Boolean {
                // The redirect chain must reach item.valvilio.co.jp; its iasid query value is
                // carried into the app deeplink.
                return if (uri.authority == "item.valvilio.co.jp") {
                    // Gen deeplink URL
                    val iasid = uri.getQueryParameter("iasid") ?: ""
                    val deeplinkURL = String.format("rakuten-ichiba-app://www.valvilio.co.jp/item_detail?item_code=%s:%s&iasid=%s", shopCode, itemId, iasid)
                    AppLogger.log("RakutenRewardDeepLinkService", "Found IASID. Returning deeplink URL [${deeplinkURL}]")

                    // Return url
                    callback.invoke(RakutenRewardDeepLinkActivity.IchibaUrl(deeplinkURL, uri.toString()))

                    // Pending background work is done
                    EspressoIdlingResource.decrement()

                    // Returning true cancels loading of the item page, so the WebView does not
                    // open it.
                    deeplinkFound = true
                    return true
                } else {
                    false
                }
            }

            /**
             * Reaching the end of a page load without seeing the item host means no deeplink can
             * be formed; the loaded URL is returned as the fallback.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Unable to form deeplink URL
                if (!deeplinkFound) {
                    RewardSdkLog.d("Page loaded finish. Unable to form deeplink URL. Returning url [$url]")
                    callback.invoke(RakutenRewardDeepLinkActivity.IchibaUrl("", url ?: ""))

                    // Pending background work is done
                    EspressoIdlingResource.decrement()
                }
            }

            /**
             * Only a main-frame error before any result is reported, so the callback and the
             * decrement happen once per load.
             */
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame != true || deeplinkFound) return
                deeplinkFound = true

                // Unable to form deeplink URL
                RewardSdkLog.w("Load RPP error. Unable to form deeplink URL.")
                callback.invoke(RakutenRewardDeepLinkActivity.IchibaUrl("", ""))

                // Pending background work is done
                EspressoIdlingResource.decrement()
            }

            /**
             * The base implementation cancels the load, so SSL failures end in an error or a
             * page-finished callback rather than a deeplink.
             */
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                RewardSdkLog.w("SSL error. Unable to form deeplink URL.")
            }

            /**
             * Every navigation is checked; a non-item URL returns false so the WebView keeps
             * following redirects.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val urlString = request?.url?.toString()
                AppLogger.log("RakutenRewardDeepLinkService", "shouldOverrideUrlLoading [$urlString]")
                return request?.url?.run(this::handleDeeplinkUri) ?: false
            }
        }
    }
}
