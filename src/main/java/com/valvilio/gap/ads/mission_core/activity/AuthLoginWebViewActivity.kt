/*
 * Hosts a login page in a WebView and turns its callback redirect into an activity result for the
 * caller. onCreate clears every cookie, wires the close button and the two web clients, then loads
 * the login URL. Each navigation passes through shouldOverrideUrlLoading, which asks checkUrl
 * whether the URL is the callback; on a match the tokens go back with RESULT_OK and the activity
 * finishes. An idling-resource counter for tests goes up on create, before the first load and on
 * navigations seen while idle, and down when a page finishes or the activity exits.
 */
package com.valvilio.gap.ads.mission_core.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import logging.AppLogger
import com.valvilio.gap.ads.mission_core.databinding.AuthLoginWebViewBinding
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.ui.web.DefaultWebViewClient

class AuthLoginWebViewActivity: AppCompatActivity() {

    lateinit var binding: AuthLoginWebViewBinding

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, AuthLoginWebViewActivity::class.java)
        }

        const val EXTRA_CAT_TOKEN = "rakuten.rewardsdk.extra.CAT_TOKEN"
        const val EXTRA_OMINI_TOKEN = "rakuten.rewardsdk.extra.OMINI_TOKEN"
        const val EXTRA_USER_NAME = "rakuten.rewardsdk.extra.NAME"
    }

    /**
     * Closing this way finishes without calling setResult, so the caller receives no token extras;
     * the view argument is not read.
     */
    private fun cancelLogin(view: View) {
        binding.webView.stopLoading()
        EspressoIdlingResource.decrement()
        finish()
    }

    // Returns a result intent carrying the tokens when the URI is the login callback, else null.
    fun checkUrl(uri: Uri): Intent? {
        // Authority and exact path must both match, and both tokens must be present; a callback
        // carrying only catRt yields null, so the WebView loads it normally. A missing userName is
        // still stored, as a null extra.
        if (uri.authority == RakutenRewardConst.supportedCallbackAuthority() && uri.path == "/auth/api/v1/dummy") {
            val catRt = uri.getQueryParameter("catRt")
            val ominiRt = uri.getQueryParameter("ominiRt")
            val username = uri.getQueryParameter("userName")
            if (catRt != null && ominiRt != null) {
                val intent = Intent()
                intent.putExtra(EXTRA_CAT_TOKEN, catRt)
                intent.putExtra(EXTRA_OMINI_TOKEN, ominiRt)
                intent.putExtra(EXTRA_USER_NAME, username)
                return intent
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EspressoIdlingResource.increment()
        binding = AuthLoginWebViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val closeButton = binding.closeButton
        closeButton.setOnClickListener { v ->
            cancelLogin(v)
        }

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        val cookieManager = CookieManager.getInstance()
        // Every login starts with no earlier session cookies; passing null means no completion
        // callback is wanted.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()


        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }
        }

        binding.webView.webViewClient = object : DefaultWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                url?.let{
                    AppLogger.log("Finish URL", it)
                }
                binding.progressBar.hide()
                // Lowers the counter once per finished page, balancing a raise from onCreate or
                // from a navigation.
                EspressoIdlingResource.decrement()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                url?.let{
                    AppLogger.log("URL", it)
                }
                binding.progressBar.show()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let { url ->
                    if (EspressoIdlingResource.isIdleNow()) {
                        EspressoIdlingResource.increment()
                    }
                    // Only the part before '?' is logged, which keeps the token query parameters
                    // out of the log.
                    AppLogger.log("RakutenRewardSDK", "loading ${url.substringBefore('?')}")

                    val parsedUri = Uri.parse(url)
                    val returnIntent = checkUrl(parsedUri)
                    returnIntent?.let{
                        // Returning true below keeps the WebView from loading the callback URL
                        // itself.
                        setResult(RESULT_OK, returnIntent)
                        EspressoIdlingResource.decrement()
                        finish()
                        return true
                    }

                }

                // Any other URL, or a null request, is loaded by the WebView as usual.
                return false
            }
        }
        EspressoIdlingResource.increment()
        binding.webView.loadUrl(RakutenRewardConst.loginWebFlowUrl())
    }
}
