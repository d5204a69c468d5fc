package webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.deeplink.openTermsOfUse
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import logging.ErrorLogger

/**
 * Extension functions to simplify WebView setup and configuration.
 */
object WebViewUtils {
    /**
     * Sets up a custom WebViewClient.
     *
     * @param model The ViewModel to update based on WebView state.
     */
    @JvmStatic
    fun WebView.setupWebViewClient(model: WebViewModel) {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView,
                url: String,
            ) {
                super.onPageFinished(view, url)
                if ((context as Activity).isFinishing) return // Abort if activity is finishing

                runCatching {
                    ProgressDialogController.hideProgress()
                    model.title.set(view.title)
                    // Update navigation icon based on forward navigation capability
                    if (this@setupWebViewClient.canGoForward()) {
                        model.iconRes.set(R.drawable.navigation_forward_btn_enable)
                    } else {
                        model.iconRes.set(R.drawable.navigation_forward_btn_disable)
                    }
                }.onFailure { ErrorLogger.log(it) }
            }

            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?,
            ) {
                super.onPageStarted(view, url, favicon)
                runCatching {
                    ProgressDialogController.showProgressCancelable()
                }.onFailure { ErrorLogger.log(it) }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                val shouldHandle: Boolean
                when {
                    // Check for a specific terms of use URL to handle internally
                    request?.url == Uri.parse("https://app.example/app/guide/termsOfUse") -> {
                        context.openTermsOfUse()
                        shouldHandle = true
                    }

                    // Handle "intent://" scheme URLs for deep links
                    request?.url?.scheme == "intent" -> {
                        // Attempt to parse and launch a deep link intent
                        runCatching {
                            // Opened as a browsable link: the page may name no component or selector
                            val intent = Intent.parseUri(request?.url.toString(), Intent.URI_INTENT_SCHEME).apply {
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                component = null
                                selector = null
                            }
                            if (intent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                            } else {
                                // Otherwise fall back to the default handler; its result is not used
                                super.shouldOverrideUrlLoading(view, request)
                            }
                        }.onFailure { ErrorLogger.log(it) }
                        shouldHandle = true
                    }

                    else -> {
                        shouldHandle = super.shouldOverrideUrlLoading(view, request)
                    }
                }
                return shouldHandle
            }
        }
    }

    /**
     * Loads a URL into the WebView, ensuring cookies are accepted.
     *
     * @param url The URL to load.
     */
    @JvmStatic
    fun WebView.loadUrlWithCookies(url: String?) {
        CookieManager.getInstance().setAcceptCookie(true)
        url?.let { loadUrl(it) }
    }

    /**
     * Configures various WebView settings.
     *
     * @param isJavaScriptEnabled Whether to enable JavaScript.
     */
    @JvmStatic
    fun WebView.configureSettings(isJavaScriptEnabled: Boolean) {
        settings.apply {
            // Append the app identifier to the user agent string
            userAgentString = "$userAgentString jp.co.valvilio.carlifeapp"
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptEnabled = isJavaScriptEnabled
            domStorageEnabled = true // Enable DOM storage for web content
        }
        // Disable web contents debugging
        WebView.setWebContentsDebuggingEnabled(false)
    }
}
