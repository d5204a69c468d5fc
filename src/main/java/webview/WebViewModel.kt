/*
 * Drives a WebView screen: it reads the start URL from the launching intent, exposes an observable
 * title and forward icon that the WebViewClient in WebViewUtils updates, and maps back, forward
 * and close actions onto the WebView or onto leaving the screen. Leaving goes through
 * finishWithRedirect, which either starts a screen chosen from the tab name given to setTabName
 * or, with no tab name, returns home only when this screen is the task root. The context must be
 * the hosting WebViewActivity, since it is cast to that type.
 */
package webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.PushTab
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import logging.ErrorLogger

/**
 * ViewModel for handling WebView navigation and state.
 *
 * @param context The activity context.
 * @param intent The intent that started the WebView activity.
 * @param webView The WebView instance.
 */
class WebViewModel(
    private val context: Context,
    private val intent: Intent,
    private val webView: WebView,
) {
    // Observable resource id of the navigation forward icon
    val iconRes = ObservableInt(R.drawable.navigation_forward_btn_disable)

    // Observable page title
    val title = ObservableField<String?>("")

    // The URL to be loaded in the WebView
    val url: String? = intent.getStringExtra(IntentParameterTag.WEB_VIEW_URL.toString())

    /**
     * Null or blank means closing without a tab redirect; changed only through setTabName.
     */
    var tabName: String? = null
        private set

    /**
     * Finishes the WebView activity and handles navigation to the appropriate tab.
     */
    private fun finishWithRedirect() {
        // Copied to a local so the mutable property can be smart-cast after the blank check.
        val tabName = tabName
        if (!tabName.isNullOrBlank()) {
            val intent =
                when (PushTab.of(tabName)) {
                    // Intent for gasoline shop search, passing the shop type
                    PushTab.GASOLINE ->
                        Intent(context, ShopSearchActivity::class.java).apply {
                            putExtra("SHOP_SEARCH_TAG", ShopType.GASOLINE)
                        }

                    // Intent for campaign search
                    PushTab.CAMPAIGN -> Intent(context, CampaignSearchWebViewActivity::class.java)
                    // Intent for shaken inspection shop search, passing the shop type
                    PushTab.SHAKEN ->
                        Intent(context, ShopSearchActivity::class.java).apply {
                            putExtra("SHOP_SEARCH_TAG", ShopType.INSPECTION)
                        }
                    // Default to home screen for any other tab
                    else -> Intent(context, HomeActivity::class.java)
                }
            // The new screen is started before this one finishes, and the return keeps the
            // home-screen path below from also running.
            context.startActivity(intent)
            (context as Activity).finish()
            return
        }
        // Open the home screen before closing when the activity asks for it
        if ((context as WebViewActivity).viewModel.shouldOpenHomeOnClose()) {
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
        (context as Activity).finish()
    }

    /**
     * Handles the back navigation.
     * If WebView can go back, it navigates back. Otherwise, it finishes the activity with a redirect.
     */
    fun goBackOrFinish() {
        // Web history is used up first, so the screen closes only once there is no earlier page to
        // return to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finishWithRedirect()
        }
    }

    /**
     * Loads the given URL into the WebView if it's valid (not blank).
     * Catches and logs any exceptions during loading.
     * @param url The URL to load.
     */
    fun loadUrlIfValid(url: String) {
        // Any exception from loading is logged and swallowed rather than passed to the caller.
        runCatching {
            if (url.isNotBlank()) { // Only attempt to load if URL is not blank
                webView.loadUrl(url)
            }
        }.onFailure { ErrorLogger.log(it) }
    }

    /**
     * Sets the tab name for subsequent redirection.
     * @param name The name of the tab to navigate to.
     */
    fun setTabName(name: String?) {
        this@WebViewModel.tabName = name
    }

    fun onClose() {
        finishWithRedirect()
    }

    fun handleBack() {
        goBackOrFinish()
    }

    fun goForward() {
        // The forward icon is not refreshed here; onPageFinished in the WebViewClient updates it
        // once the page has loaded.
        webView.goForward()
    }

    /** True when this screen is the first of its task (opened from a notification or link). */
    fun shouldOpenHomeOnClose(): Boolean = (context as Activity).isTaskRoot
}
