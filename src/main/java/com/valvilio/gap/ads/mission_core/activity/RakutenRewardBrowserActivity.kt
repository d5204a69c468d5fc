/*
 * A full-screen in-app browser Activity that loads the URL passed in its launch Intent into a
 * WebView, with back, forward, reload and close buttons, a title and a progress bar.
 * ProgressManagedWebViewClient routes each navigation through a chain of checks (deep link
 * callback, external jump, non-web scheme) and loads in place only what none of them claims. The
 * Activity closes itself once a page whose URL exactly matches a configured close URL finishes
 * loading. pageFinished and the EspressoIdlingResource counter are shared by the button handlers
 * and the client callbacks, so that each increment at the start of a load is balanced by a
 * decrement when it ends.
 */
package com.valvilio.gap.ads.mission_core.activity

import logging.AppLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.activity.viewmodel.BrowserViewModel
import com.valvilio.gap.ads.mission_core.helpers.CookieHelper
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.ui.dialog.RakutenRewardSimpleConfirmationDialogListener
import com.valvilio.gap.ads.mission_core.ui.web.DefaultWebViewClient

class RakutenRewardBrowserActivity :
    Activity(),
    RakutenRewardSimpleConfirmationDialogListener {

    private lateinit var webView: WebView
    private lateinit var titleView: TextView
    private lateinit var backButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var reloadButton: ImageButton
    private lateinit var closeButton: ImageButton
    private lateinit var progressBar: ProgressBar
    /**
     * Empty when the launch Intent has no URL extra; loaded only on a fresh start.
     */
    private var webUrl = ""
    /**
     * Compared by exact string equality with each finished page URL, so a trailing slash or a
     * query string keeps a match from happening.
     */
    private var closeURLs: Array<String> = arrayOf()
    /**
     * True between a page finishing and the next navigation, so shouldOverrideUrlLoading can tell
     * a new navigation from a redirect inside a load that is already counted.
     */
    private var pageFinished = false
    private lateinit var viewModel: BrowserViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = BrowserViewModel()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.rakutenreward_core_browser_activity)
        webUrl = intent.getStringExtra(URL_KEY) ?: ""
        closeURLs = intent.getStringArrayExtra(CLOSE_URL_KEY) ?: arrayOf()
        titleView = requireViewById<TextView>(R.id.rakutenreward_browser_title)
        closeButton = requireViewById<ImageButton>(R.id.rakutenreward_browser_close)
        progressBar = requireViewById<ProgressBar>(R.id.rakutenreward_browser_progress)
        backButton = requireViewById<ImageButton>(R.id.rakutenreward_browser_back)
        forwardButton = requireViewById<ImageButton>(R.id.rakutenreward_browser_forward)
        reloadButton = requireViewById<ImageButton>(R.id.rakutenreward_browser_refresh)
        webView = requireViewById<WebView>(R.id.rakutenreward_browser_webview)
        viewModel.setWebViewCommon(webView)
        webView.webViewClient = ProgressManagedWebViewClient()
        webView.webChromeClient = ProgressManagedChromeClient()
        // On recreation the WebView history comes back through onRestoreInstanceState instead, so
        // loading here would replace the restored page.
        if (savedInstanceState == null || savedInstanceState.isEmpty) {
            // A non-web URL is handed to another app and this Activity closes without showing
            // anything.
            if (openIfExternal(webUrl)) {
                finish()
                return
            }
            // Counted before loadUrl; onPageFinished later decrements it.
            EspressoIdlingResource.increment()
            pageFinished = false
            webView.loadUrl(webUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CookieHelper.syncCookie()
        // The callback lives in the companion object, so it is shared by every instance and
        // cleared when any of them is destroyed.
        ichibaCallback = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the WebView back and forward list so onRestoreInstanceState can restore it.
        webView.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; each setOnClickListener call replaces the previous listener, so
        // repeated starts do not stack handlers.
        bindButtons()
    }

    private fun bindButtons() {
        closeButton.setOnClickListener { this.onCloseClicked(it) }
        backButton.setOnClickListener { this.onBackClicked(it) }
        forwardButton.setOnClickListener { this.onForwardClicked(it) }
        reloadButton.setOnClickListener { this.onReloadClicked(it) }
    }

    /** Let external application to open this uri. */
    private fun openExternal(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(uri)
        // NEW_TASK with MULTIPLE_TASK starts the handling app in a task of its own instead of on
        // this browser's stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        try {
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.w("RewardSDKBrowser", "Cannot open this URL style [$uri]", e)
        }
    }

    /** Simply close the browser activity. */
    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * @param url the url to open
     * @return whether the url should open externally.
     */
    private fun openIfExternal(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            if (viewModel.shouldOpenExternal(uri)) {
                AppLogger.i("RewardSDKBrowser", "Scheme is not HTTP [$url]")
                openExternal(uri)
                return true
            }
        } catch (e: Exception) {
            AppLogger.e("RewardSDKBrowser", "URI parse failed", e)
        }
        return false
    }

    /**
     * Open the external jump activity if the url is an external jump link.
     *
     * @param url to jump from here.
     * @return if open external
     */
    private fun isExternalJump(url: String): Boolean {
        if (RakutenRewardExternalJumpActivity.isExternalJumpScheme(url)) {
            try {
                startActivity(RakutenRewardExternalJumpActivity.newIntent(this, url))
                return true
            } catch (e: Exception) {
                AppLogger.w("RewardSDKBrowser", "Unable to start Activity class", e)
            }
        }
        return false
    }

    /**
     * Close the web page if the deep link for ichiba app opened.
     *
     * @param url to check.
     * @return if handled by this method.
     */
    private fun isIchibaDeepLink(url: String): Boolean {
        // Both conditions are needed: without a registered callback a matching link is not
        // consumed here and goes on to the other checks.
        if (ichibaCallback != null && url.startsWith("rakuten-ichiba-app://")) {
            ichibaCallback?.invoke(url)
            finish()
            return true
        }
        return false
    }

    private fun setButtonsStatus() {
        forwardButton.isEnabled = webView.canGoForward()
        // Disabled buttons are drawn at half opacity as well as made unclickable.
        forwardButton.alpha = if (webView.canGoForward()) 1f else 0.5f
        backButton.isEnabled = webView.canGoBack()
        backButton.alpha = if (webView.canGoBack()) 1f else 0.5f
    }

    private fun onBackClicked(view: View) {
        if (webView.canGoBack()) {
            // Cleared before navigating so the redirects of this load are not counted a second
            // time in shouldOverrideUrlLoading.
            pageFinished = false
            EspressoIdlingResource.increment()
            webView.goBack()
        }
    }

    private fun onForwardClicked(view: View) {
        if (webView.canGoForward()) {
            pageFinished = false
            EspressoIdlingResource.increment()
            webView.goForward()
        }
    }

    private fun onReloadClicked(view: View) {
        // Unlike back and forward, reload has no precondition and always adds one to the idling
        // counter.
        pageFinished = false
        EspressoIdlingResource.increment()
        webView.reload()
    }

    /**
     * Required by the dialog listener interface; closing the dialog leaves the browser as it is.
     */
    override fun closeRakutenRewardConfirmationDialog() {
        // Do nothing.
    }

    /**
     * Simple inner class to track the page loading and its title.
     */
    private inner class ProgressManagedWebViewClient : DefaultWebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLogger.i("RewardSDKBrowser", "onPageStarted [$url]")
            // Reset here because onProgressChanged may not report zero for a new page.
            progressBar.progress = 0
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            AppLogger.i("RewardSDKBrowser", "onPageFinished [$url]")
            pageFinished = true
            progressBar.visibility = View.INVISIBLE
            // Reads the title from the Activity's WebView rather than the callback parameter.
            titleView.text = webView.title
            setButtonsStatus()
            // finish() only schedules the close, so the decrement below still runs.
            for (closeUrl in closeURLs) {
                if (closeUrl == url) {
                    finish()
                    break
                }
            }
            // Balances the increment made when this load began.
            EspressoIdlingResource.decrement()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only the progress bar is hidden; onPageFinished still handles the title, the buttons
            // and the idling counter.
            progressBar.visibility = View.INVISIBLE
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            progressBar.visibility = View.INVISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A navigation that starts from a finished page opens a new counted load; redirects
            // during a load arrive while pageFinished is false and add nothing.
            if (pageFinished) {
                EspressoIdlingResource.increment()
            }
            val url = request?.url?.toString()
            AppLogger.i("RewardSDKBrowser", "shouldOverrideUrlLoading [$url]")
            if (viewModel.specialHandle(view, url)) {
                return true
            }
            // A null URL fails this test and the one below, and is loaded by the WebView.
            if (url.equals("about:blank")) {
                AppLogger.i("RewardSDKBrowser", "Let [$url] to load to reset view state and release page resources")
                return false
            }
            // This activity will not load the url inside.
            if (url != null && (isIchibaDeepLink(url) || isExternalJump(url) || openIfExternal(url))) {
                // No page load follows a URL handled elsewhere, so the increment above is undone
                // here.
                EspressoIdlingResource.decrement()
                return true
            }
            return false
        }
    }

    /**
     * Simple inner class to track the page loading progress.
     */
    private inner class ProgressManagedChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
            progressBar.progress = newProgress
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, url: String, closeUrls: Array<String> = arrayOf()): Intent {
            val intent = Intent(context, RakutenRewardBrowserActivity::class.java)
            intent.putExtra(URL_KEY, url)
            intent.putExtra(CLOSE_URL_KEY, closeUrls)
            return intent
        }

        @JvmStatic
        fun newIntentForIchiba(context: Context, url: String, callback: ((link: String) -> Unit)): Intent {
            // Stored statically rather than in the Intent because a function cannot be put into
            // Intent extras; a second call replaces the first callback.
            ichibaCallback = callback
            val intent = Intent(context, RakutenRewardBrowserActivity::class.java)
            // No close URLs are set here, so this browser leaves only through the close button, a
            // handled link or the deep link callback.
            intent.putExtra(URL_KEY, url)
            return intent
        }

        private var ichibaCallback: ((link: String) -> Unit)? = null

        /**
         * Extra keys shared by the two factory methods and onCreate; renaming one side only would
         * make onCreate read empty defaults.
         */
        private const val URL_KEY = "weburl"
        private const val CLOSE_URL_KEY = "closeurls"
    }
}
