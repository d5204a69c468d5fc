/*
 * MissionClaimView is a RelativeLayout for the claim screen. It shows a fullscreen ad in a web
 * view, with a close button, a home link button and a title that reports point success or failure.
 * loadAdWebView loads the built ad URL through ClaimWebViewClient, which intercepts GET
 * navigations: deep-link schemes bind a form deeplink service, and when isIchibaApp is set other
 * URLs bind an option service. The bound service's callback passes the resolved URLs to
 * handleUrls, which emits a TriggerIchibaDeeplink event through eventCallback or opens a browser,
 * then unbinds. serviceConnection and serviceBound are shared by these paths, and destroy must be
 * called to unbind when the view goes away.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import com.valvilio.gap.ads.mission_core.R

import logging.AppLogger
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.graphics.Color
import android.os.IBinder
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RelativeLayout
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardBrowserActivity
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardDeepLinkActivity
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.background.RakutenRewardFormDeeplinkService
import com.valvilio.gap.ads.mission_core.background.RakutenRewardIchibaOptionService
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.databinding.ClaimLayoutBinding
import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.helpers.CookieHelper
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKAdWebViewClient

class MissionClaimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout's views to this view during
     * construction.
     */
    val binding = ClaimLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * While this is non-null, shouldOverrideUrlLoading and handleDeeplink start no new bind. It is
     * cleared only by an unbind made while serviceBound is true.
     */
    private var serviceConnection: ClaimServiceConnection? = null
    /**
     * Set to true in onServiceConnected for either known binder type and to false on disconnect.
     * It decides whether unbindService is called.
     */
    private var serviceBound = false

    var status = RakutenRewardClaimStatus.NOTYET

    /**
     * Writing this field directly skips the visibility changes that setEnableAd makes.
     */
    internal var enableAd: Boolean = true
    /**
     * handleUrls takes its isIchibaApp branches only while this is non-null. It is nulled after a
     * TriggerIchibaDeeplink is sent, so that event fires at most once per assignment.
     */
    var eventCallback: ((MissionClaimViewEvent) -> Unit)? = null

    init {
        with(binding) {
            claimClose.setImageResource(R.drawable.rakutenreward_ic_white_cross)

            // The close button stays hidden until showCloseButton fades it in.
            claimClose.visibility = View.GONE
            // The web view starts out ignoring touches, and stays that way until unblockTouches is
            // called.
            blockTouches()
            showWebView()
            CookieHelper.jpCookieSupport()
            val homeLinkClickListener = RakutenRewardSDKInternalSettings.homeLinkClickListener
            // INVISIBLE keeps the button's layout space. No click handler is attached here;
            // showCloseButton attaches it.
            homeLinkButton.visibility =
                if (RakutenRewardConfig.isIchibaApp || homeLinkClickListener == null)
                    View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Does the same unbind as unbindServiceQuietly. An unbind error, such as for a connection no
     * longer registered, is logged and swallowed so that teardown continues.
     */
    fun destroy() {
        AppLogger.debug(MODULE_TAG, "Destroy View")
        serviceConnection?.let {
            if (serviceBound) {
                AppLogger.debug(MODULE_TAG, "Unbind Service")
                try {
                    context.unbindService(it)
                } catch (e: Exception) {
                    AppLogger.error("MissionClaimView", "Unbind Service error", e)
                }
                serviceConnection = null
            }
        }
    }

    //Any settings other than the ones provided as a part of this view should be executed prior to this method
    fun loadAdWebView() {
        // The getter builds a new URL on each read, so it is read once here.
        val adUrl = this.adUrl
        with(binding.claimWebView) {
            webViewClient = ClaimWebViewClient(this@MissionClaimView.context)
            webChromeClient = WebChromeClient()
            // Passing true also clears disk-cached files, so the ad page is fetched fresh.
            clearCache(true)
        }

        with(binding.claimWebView) {
            visibility = View.VISIBLE
            // This increment is paired with the decrement in ClaimWebViewClient.onPageFinished. If
            // the two are unbalanced, Espresso tests waiting on idleness will stall or pass early.
            EspressoIdlingResource.increment()
            loadUrl(adUrl)
        }
    }

    fun showCloseButton() {
        with(binding) {
            // The visibility check stops repeated calls from replaying the fade.
            if (claimClose.visibility != View.VISIBLE) {
                val transition = Fade(Fade.IN)
                TransitionManager.beginDelayedTransition(root, transition)
                claimClose.visibility = View.VISIBLE
            }

            // The listener is read at call time. If none is registered, the home link gets no
            // click handler.
            RakutenRewardSDKInternalSettings.homeLinkClickListener?.let {
                homeLinkButton.setOnClickListener { view: View ->
                    onHomeLinkClick(
                        it,
                        view
                    )
                }
            }
        }
    }

    private fun onHomeLinkClick(onClickListener: View.OnClickListener, view: View) {
        // The view's context must be an Activity, or this cast throws. The event's "from" extra is
        // "unclaim" inside the SDK portal activity and "clientApp" elsewhere.
        val from = if (RewardSDKActivityModule.isCurrentActivitySDKPortalActivity(context as Activity)) {
            "unclaim"
        } else {
            "clientApp"
        }
        val eventItem = EventItem.createItem("goToHomePage").apply {
            addExtra("from", from)
        }
        SdkModuleApi.sendEvent(eventItem)
        // The host listener runs only after the analytics event has been sent.
        onClickListener.onClick(view)
    }

    fun showWebView() {
        binding.claimWebView.visibility = View.VISIBLE
    }

    fun showPointCompleted() {
        with(binding) {
            claimTitle.setTextColor(
                Color.rgb(45, 227, 45)
            )

            claimTitle.text = resources.getString(R.string.rakutenrewardsdk_pointcompleted)
        }
    }

    fun showPointFailed() {
        with(binding) {
            claimTitle.setTextColor(
                Color.rgb(255, 0, 0)
            )

            claimTitle.text = resources.getString(R.string.rakutenrewardsdk_pointfailed)
        }
    }

    fun blockTouches() {
        setTouchBlocked(true)
    }

    fun unblockTouches() {
        setTouchBlocked(false)
    }

    fun getEnableAd(): Boolean {
        return enableAd
    }

    /**
     * The web sheet and the loading indicator are shown or hidden together with the flag.
     */
    fun setEnableAd(enable: Boolean) {
        enableAd = enable
        binding.claimWebSheet.visibility = if (enable) VISIBLE else GONE
        binding.adLoading.visibility = if (enable) VISIBLE else GONE
    }

    /**
     * Checks if url is deeplink
     */
    private fun isDeepLink(url: String): Boolean {
        return RakutenRewardDeepLinkActivity.isIchibaDeepLinkScheme(url)
    }

    private fun showProgress() {
        binding.adLoading.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.adLoading.visibility = View.GONE
    }

    fun handleUrls(deeplinkUrl: String, itemPageUrl: String) {
        // The branches are taken in this order. With isIchibaApp set, a callback present and
        // deeplinkUrl "x", the callback gets the event and the claim is force-closed. If
        // deeplinkUrl is empty and itemPageUrl is not, the page opens in the browser activity when
        // isIchibaApp is set and the callback is present, and in the mini browser otherwise. If
        // both are empty, nothing happens.
        if (RakutenRewardConfig.isIchibaApp && eventCallback != null && deeplinkUrl.isNotEmpty()) {
            eventCallback?.invoke(TriggerIchibaDeeplink(deeplinkUrl))
            RakutenReward.forceClaimClose()
            eventCallback = null
        } else if (itemPageUrl.isNotEmpty()) {
            if (RakutenRewardConfig.isIchibaApp && eventCallback != null) {
                context.let {
                    // The context must be an Activity here as well.
                    val intent = RakutenRewardBrowserActivity.newIntentForIchiba(it, itemPageUrl, MissionClaimStringHandler(this, itemPageUrl))
                    (it as Activity).startActivity(intent)
                }
            } else {
                UIHelper.openMiniBrowser(context, itemPageUrl)
            }
        }
    }

    internal fun setTouchBlocked(blocked: Boolean) {
        // Returning true consumes every touch before the WebView sees it, and false passes touches
        // through. Each call replaces the previous listener.
        binding.claimWebView.setOnTouchListener { _, _ -> blocked }
    }

    private fun unbindServiceQuietly() {
        serviceConnection?.let {
            if (serviceBound) {
                AppLogger.debug(MODULE_TAG, "Unbind Service")
                try {
                    context.unbindService(it)
                } catch (e: Exception) {
                    AppLogger.error("MissionClaimView", "Unbind Service error", e)
                }
                serviceConnection = null
            }
        }
    }

    /**
     * url is the intercepted navigation URL, which is handed to whichever service binds.
     */
    internal inner class ClaimServiceConnection(private val url: String) : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            AppLogger.debug(MODULE_TAG, "Bound to service")
            // Any other binder type is ignored: serviceBound stays false and no callback is
            // registered.
            when (service) {
                is RakutenRewardFormDeeplinkService.FormDeeplinkBinder -> {
                    serviceBound = true
                    // The result supplies both URLs. Unbinding after handleUrls lets the next
                    // intercepted URL bind again.
                    service.loadDeeplink({ handleUrls(it.deeplinkUrl, it.itemPageUrl); unbindServiceQuietly() }, url)
                }

                is RakutenRewardIchibaOptionService.IchibaOptionBinder -> {
                    serviceBound = true
                    // The option service returns only a deeplink, so the intercepted URL stands in
                    // as the item page. It opens whenever the deeplink branch of handleUrls is not
                    // taken. hideProgress clears the spinner started in shouldOverrideUrlLoading.
                    service.loadOptionPage({ deeplinkUrl ->
                        hideProgress()
                        handleUrls(deeplinkUrl, url)
                        unbindServiceQuietly()
                    }, url)
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            AppLogger.debug(MODULE_TAG, "Service unbounded")
            // After a disconnect, later unbind calls skip unbindService.
            serviceBound = false
        }

    }

    private val adUrl
        get() = AdUrlBuilder(
                baseUrl = RewardSDKAdModule.fullscreen
            )
            .addAppCode()
            .addAdId()
            .addAppName()
            .addSdkVersion()
            .addIchibaAppStatus()
            .build()


    private inner class ClaimWebViewClient(context: Context) : RewardSDKAdWebViewClient(MODULE_TAG, context) {

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // The spinner and the idling counter are settled each time a page finishes.
            hideProgress()
            EspressoIdlingResource.decrement()
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            AppLogger.debug(MODULE_TAG, "shouldOverrideUrlLoading [${request?.url?.toString()}]")
            // Only GET requests are intercepted; other methods and a null request go straight to
            // super. The checks run in order: the inherited handleUrl, then the deep-link scheme,
            // then the isIchibaApp option service.
            if (request?.method == "GET") {
                val url = request.url.toString()
                if (handleUrl(url)) {
                    return true
                }
                if (isDeepLink(url)) {
                    if (handleDeeplink(url)) return true
                }
                if (RakutenRewardConfig.isIchibaApp) {
                    try {
                        // Only one binding may exist at a time. If one is already active, the URL
                        // falls through to super.
                        if (serviceConnection == null) {
                            showProgress()
                            serviceConnection = ClaimServiceConnection(url).also {
                                RakutenRewardIchibaOptionService.IchibaServiceConnector.bindToService(this@MissionClaimView.context, it)
                            }

                            // Returning true cancels the WebView navigation, leaving the bound
                            // service to decide where to go.
                            return true
                        }
                    } catch (e: Exception) {
                        // If the bind fails, the error is logged and the URL loads normally
                        // through super.
                        AppLogger.error("FullScreen Ad", "Unable to start IchibaOptionService", e)
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Returns true even when a connection already exists, so the deep link is swallowed
        // without a new bind. It returns false only when binding throws, which lets super handle
        // the URL.
        private fun handleDeeplink(url: String): Boolean {
            try {
                if (serviceConnection == null) {
                    serviceConnection = ClaimServiceConnection(url).also {
                        RakutenRewardFormDeeplinkService.ServiceConnector.bindToService(this@MissionClaimView.context, it)
                    }
                }
                return true
            } catch (e: Exception) {
                AppLogger.error("FullScreen Ad", "Unable to start DeepLinkActivity [$url]", e)
            }
            return false
        }
    }

    companion object {
        private const val MODULE_TAG = "FullScreenAd"
    }
}
