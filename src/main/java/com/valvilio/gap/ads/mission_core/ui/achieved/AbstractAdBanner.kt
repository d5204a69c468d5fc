/*
 * Shows a full-screen ad banner that slides up from the bottom, then loads an ad URL in a WebView
 * and fades in the close button once the page loads or fails. Subclasses supply the root layout,
 * header binding, WebView, URL loading and fallback view, and the base init calls them in a fixed
 * order. Tapping the header reports a claim, and tapping close sends a close event and notifies
 * the listener. An Espresso idling counter stays busy from construction until showBanner runs, so
 * UI tests wait for the banner.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.content.Context
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.databinding.AdBannerBinding
import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKAdWebViewClient
import logging.AppLogger

/**
 * Represented as banner view with web URL to show ad banner 250/50 with handled events for claim and close actions.
 */
internal abstract class AbstractAdBanner(
    tag: String,
    data: MissionAchievementData,
    listener: MissionAchievedListener,
    context: Context
) : AbstractMissionAchievedView(data, listener, context) {

    /**
     * Read in init after createRootLayout, so the subclass must be able to return it by then.
     */
    abstract val webView: WebView
    abstract val headerBinding: AdBannerBinding

    /**
     * Called during superclass construction, before subclass property initializers run, so
     * implementations may only use state that they create inside this call.
     */
    abstract fun createRootLayout(): ConstraintLayout
    /**
     * Called once the slide-in animation ends, not during construction.
     */
    abstract fun loadBannerUrl()
    /**
     * Called when the main frame fails to load, before showBanner.
     */
    abstract fun showFallback()

    val container: ViewGroup
    val header: AdBannerBinding

    init {
        // Released in showBanner after the page finishes or fails.
        EspressoIdlingResource.increment()

        this.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Must come before header is read, because subclasses build their header binding inside
        // createRootLayout.
        container = createRootLayout()
        header = headerBinding

        // INVISIBLE keeps the button's space in the layout while it is hidden; showBanner fades it
        // in later.
        header.closeButton.visibility = INVISIBLE
        this.addView(this.container)

        header.closeButton.setOnClickListener {
            onCloseClick(tag, listener, it)
        }

        header.root.setOnClickListener {
            onClaimClick(listener, data, it)
        }

        // Set before the animation ends and loadBannerUrl runs, so every load event reaches this
        // client.
        webView.webViewClient = AdBannerWebViewClient(tag, context)

        startSlideInAnimation()
    }

    /**
     * @see AbstractMissionAchievedView.removeFromParent
     */
    override fun removeFromParent() {
        // Stops a slide-in that is still running before the view is detached.
        this.clearAnimation()
        super.removeFromParent()
    }

    /**
     * A local implementation of [RewardSDKAdWebViewClient]
     */
    private inner class AdBannerWebViewClient(
        private val tag: String,
        context: Context
    ) : RewardSDKAdWebViewClient(tag, context) {

        /**
         * Set on a main-frame error so that the later onPageFinished call leaves the failed
         * WebView hidden.
         */
        private var hasError = false

        /**
         * @see RewardSDKAdWebViewClient.onPageFinished
         */
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // onPageFinished also fires after a failed load, which is why the error flag is
            // checked before the view is shown.
            webView?.let {
                if (!hasError) {
                    it.visibility = View.VISIBLE
                }
            }

            // The close button appears 2000 ms after the page finishes.
            Handler(Looper.getMainLooper()).postDelayed({ showBanner(this@AbstractAdBanner) }, 2000)
        }

        /**
         * @see RewardSDKAdWebViewClient.onReceivedError
         */
        override fun onReceivedError(
            webView: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            val errorCode = error?.errorCode
            val message = error?.description
            val failingUrl = request?.url

            AppLogger.e(
                tag,
                "onReceivedError: code [$errorCode], desc [$message], failing url [${failingUrl}]"
            )
            // Failed subresources are only logged. A null request compares as null == false, which
            // is false, so it is handled like a main-frame failure.
            if (request?.isForMainFrame == false) return
            hasError = true
            webView?.visibility = View.GONE
            this@AbstractAdBanner.showFallback()
            // On error the close button is shown at once, without the 2000 ms delay.
            showBanner(this@AbstractAdBanner)
        }

        /**
         * @see RewardSDKAdWebViewClient.onReceivedHttpError
         */
        override fun onReceivedHttpError(
            webView: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // HTTP error statuses are only logged; they do not trigger the fallback view.
            val errorCode = errorResponse?.statusCode
            val failingUrl = request?.url
            AppLogger.e(
                tag,
                "onReceivedHttpError: code [$errorCode], failing url [${failingUrl}]"
            )
        }

        /**
         * @see RewardSDKAdWebViewClient.onReceivedSslError
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            val primaryError = error?.primaryError
            val failingUrl = error?.url
            // Only logged here; this override does not call the handler.
            AppLogger.e(
                tag,
                "onReceivedSslError: primary error code [$primaryError], failing url [${failingUrl}]"
            )
        }

    }

    private fun startSlideInAnimation() {
        // X stays fixed while Y moves from one parent height below to its final place, so the
        // banner slides up from the bottom.
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        animate.duration = 1000L
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(arg0: Animation?) {}

            override fun onAnimationRepeat(arg0: Animation?) {}

            override fun onAnimationEnd(arg0: Animation?) {
                // The decrement followed by an increment leaves the busy count unchanged, so tests
                // keep waiting through the page load until showBanner releases it.
                EspressoIdlingResource.decrement()
                EspressoIdlingResource.increment()
                this@AbstractAdBanner.loadBannerUrl()
            }
        })
        startAnimation(animate)
    }

    companion object {
        /**
         * Adds the app code, SDK version, ad ID, sign-in status and the "appname" value to the
         * given base URL through AdUrlBuilder.
         */
        fun buildAdUrl(url: String): String {
            return AdUrlBuilder(url)
                .addAppCode()
                .addSdkVersion()
                .addAdId()
                .addSignInStatus()
                .addAppName("appname")
                .build()
        }

        /**
         * Fades in the close button if hidden and releases the idling resource.
         */
        private fun showBanner(banner: AbstractAdBanner) {
            // The fade runs only when the button is still hidden, but the idling counter is
            // released on every call.
            if (banner.header.closeButton.visibility != View.VISIBLE) {
                val fade = Fade(Fade.IN)
                TransitionManager.beginDelayedTransition(banner.container, fade)
                banner.header.closeButton.visibility = View.VISIBLE
            }
            EspressoIdlingResource.decrement()
        }

        private fun onClaimClick(
            listener: MissionAchievedListener,
            data: MissionAchievementData,
            view: View?
        ) {
            listener.missionClaim(data)
        }

        private fun onCloseClick(
            tag: String,
            listener: MissionAchievedListener,
            view: View?
        ) {
            // A "Banner50" tag maps to "closeSmallAdBanner"; any other tag, such as "Banner250",
            // maps to "closeBigAdBanner".
            val action = if (tag == "Banner50") {
                "closeSmallAdBanner"
            } else {
                "closeBigAdBanner"
            }

            SdkModuleApi.sendEvent(
                EventItem.createItem(
                    action
                )
            )
            // The event is sent before the listener is notified; this method does not remove the
            // view itself.
            listener.missionNotificationClose()
        }
    }
}
