/*
 * Renders an ad creative's HTML in a WebView and passes the creative's JavaScript messages
 * (register, expand, collapse, unfilled, video prepare and ready) to a weakly held AdStateHandler
 * as render states or errors. Every URL the WebView would navigate to, and every popup URL, is
 * reported as an ad click, and the WebView is kept from navigating itself. attachViewModel must
 * run before almost any other method, because the lateinit view model supplies the media state,
 * HTML preparation, the timeout and visibility tracking. The rendered and done flags are shared by
 * the load, timeout, error and JS callbacks, so that each load reports at most one outcome.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.util.Size
import android.view.MotionEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.internal.domain.model.RenderState
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import java.lang.ref.WeakReference
import quatevan.ads.AdError
import quatevan.ads.AdSizeSpec
import quatevan.ads.AdStateHandler
import quatevan.ads.BannerWebView2
import quatevan.ads.DelayedAction

/**
 * Implements DelayedActionCallback so that the timeout the view model starts in attachViewModel
 * can call onTimeout.
 */
internal open class BannerWebView(
    context: Context,
    hardwareAccelerated: Boolean,
    motionInformer: ((MotionEvent) -> Unit)?
) : RunaBaseWebView(context, hardwareAccelerated, motionInformer), DelayedAction.DelayedActionCallback {

    /**
     * Set only by attachViewModel; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BannerWebView2
    /**
     * True once the creative expands or its video is ready; this makes onTimeout do nothing. It is
     * reset on each new load.
     */
    private var rendered = false
    /**
     * True after a proxy error, a timeout or a collapse has been reported, so later expand,
     * unfilled and video ready messages are ignored; loadDataWithBaseURL clears it.
     */
    private var done = false
    /**
     * Held weakly so the view does not keep the handler alive; once it is collected, every
     * notification is silently dropped.
     */
    private var listener: WeakReference<AdStateHandler<Bid>>? = null
    private var videoPlaying = false
    /**
     * Visible starts playback only if it is not already playing, while hidden always pauses; the
     * view model calls this once registerViewabilityListener or the video PREPARE message
     * registers it.
     */
    private val visibilityListener: (Boolean) -> Unit = {
        if (it) {
            if (!videoPlaying) {
                playVideo()
            }
        } else {
            pauseVideo()
        }
    }


    /**
     * This method is called on playing video Ad.
     */
    fun playVideo() {
        // Media type 2 is video.
        if (viewModel.adState == 2) {
            // ViewableScript sends sendViewable(true) to the creative, and the flag stops the
            // visibility listener from sending it again.
            writeJavaScript(30, ViewableScript)
            videoPlaying = true
            Logger.d("Play video.")
        } else
            Logger.e("Media type is not video.")
    }

    /**
     *  Notify an error.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // This older callback has nothing to match against without both values, so it ignores the
        // error.
        if (description.isNullOrEmpty() || failingUrl.isNullOrEmpty()) {
            return
        }

        // Only the "no supported proxies" error of the ad server is reported.
        if (!failingUrl!!.contains("adserver.example") ||
            description != ERROR__NO_SUPPORTED_PROXIES) {
            return
        }

        // Marks the load finished so that a later timeout does not report a second error.
        done = true
        listener?.get()?.onStateChanged(Error.NETWORK_ERROR(ErrorDetail(message = "RUNA does not support proxy.")))
    }

    /**
     * This method is called when this WebView get Ad html url.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes an empty string, which is not reported as a click.
        val url = request?.url?.toString() ?: ""

        Logger.d("BannerWebView - shouldOverrideUrlLoading()2 --- url : $url")

        if (url.isNotEmpty()) {
            handleUrl(url)
        }

        // Returning true for every URL, even an empty one, keeps the WebView from loading it.
        return true
    }

    /**
     * This method is called from click web views.
     */
    private fun handleUrl(url: String) {
        Logger.d("BannerWebView onClick -------------- ")
        // The click is reported with this view as its source; nothing happens if the handler is
        // gone.
        listener?.get()?.onAdClick(
            view = this,
            clickUrl = url
        )
    }

    /**
     * Notify an error.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (error == null || request == null) {
            return
        }

        val url = request.url.toString()

        // Only the "no supported proxies" error of the ad server is reported.
        if (!url.contains("adserver.example") || error.description != ERROR__NO_SUPPORTED_PROXIES) {
            return
        }

        done = true

        listener?.get()?.onStateChanged(Error.NETWORK_ERROR(ErrorDetail(message = "RUNA does not support proxy.")))
    }

    /**
     * This method is called when this WebView get Ad html url.
     */
    override fun  shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.d("BannerWebView - shouldOverrideUrlLoading()1 --- url : $url")
        handleUrl(url)
        return true
    }

    /**
     * Load html data.
     */

    fun loadAdHtml(baseUrl: String?, extraJsFileUrl: String, html: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        // The script tag comes first in the document, ahead of the creative's markup, and the
        // result still passes through the overridden loadDataWithBaseURL checks.
        val scripTag:String = viewModel.buildScriptTag(extraJsFileUrl)
        Logger.d("BannerWebView - loadDataWithBaseURL() --- $extraJsFileUrl")
        this.loadDataWithBaseURL(baseUrl, scripTag+html,  mimeType, encoding, historyUrl)
    }

    fun attachViewModel(block: (() -> BannerWebView2)) {
        this.viewModel = block()
        // Registers this view as the receiver of the timeout, which expand, unfilled, collapse or
        // video ready cancel; otherwise onTimeout reports a timeout error.
        this.viewModel.setTimeOutListener(this, 5000)
        setBehaviorListener(this.viewModel)
    }
    /**
     * Set default width/height scale of this WebView.
     */
    fun  initializeScale(initialAdSize: AdSizeSpec, originalAdSize: Size) {
        this.setInitialScale(viewModel.getScaleForSize(initialAdSize, originalAdSize))
    }

    /**
     * Pauses the video Ad.
     */
    fun pauseVideo() {
        // Media type 2 is video.
        if (viewModel.adState == 2) {
            writeJavaScript(30, NotViewableScript)
            videoPlaying = false
            Logger.d("Pause video.")
        } else
            Logger.e("Media type is not video.")
    }



    /**
     * Observes the visibility of the video.
     */
    fun registerViewabilityListener() {
        // Uses the same hashCode key as the PREPARE branch of onReceivedVideoState.
        viewModel.observeVideoVisibility(hashCode().toString(), visibilityListener)
    }

    /**
     * Pauses the video and notifies the view model.
     */
    fun release() {
        pauseVideo()
        // Pauses first, so the creative is told it is not viewable before the view model's check
        // starts.
        viewModel.startVideoViewabilityCheck()
    }

    /**
     * This method is called if this operation is timeover.
     */
    override fun onTimeout() {
        // A creative that has rendered, or a load that already reported an outcome, ignores the
        // timeout.
        if (rendered || done) {
            return
        }

        // Set before notifying, so a late expand or video ready message is dropped.
        done = true
        listener?.get()?.onStateChanged(
            AdError.TimeoutError(
                ErrorDetail(message = "BannerAd has timed out: No response from JS."),
                true
            )
        )
    }

    /**
     * Returns creative's type.
     */
    fun getMediaType() = viewModel.adState

    override fun kill() {
        // Releases while the view model is still usable, then drops the handler so that teardown
        // triggers no callbacks, and resets the media state to -1 before the base teardown.
        release()
        setRunaStateListener(null)
        viewModel.adState = -1
        setVisibility(GONE)
        super.kill()
    }

    override fun loadData(html: String, mimeType: String?, encoding: String?) {
        // Sends plain data loads through the same empty check and HTML preparation.
        this.loadDataWithBaseURL(null, html, mimeType, encoding, null)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, html: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        // Cleared before the empty check, so even a rejected load starts a fresh outcome cycle.
        done = false

        if (html.isEmpty()) {
            listener?.get()?.onStateChanged(
                AdError.WebViewError(
                    ErrorDetail(message = "BannerAd - HTML source is empty."),
                    true
                )
            )
            return
        }

        // If preparation returns null, the load is abandoned without any notification.
        val completedHtml = viewModel.prepareHtml(html) ?: return
        // The media state returns to -1 and the creative counts as not rendered until the new page
        // sends expand or video ready.
        viewModel.adState = -1
        rendered = false
        super.loadDataWithBaseURL(baseUrl, completedHtml, mimeType, encoding, historyUrl)
    }

    override fun onPopupWindow(newUrl: String) {
        Logger.d("BannerWebView - Open window url : $url")

        // A popup is treated like a navigation: its URL becomes a click.
        if (newUrl.isNotEmpty()) {
            handleUrl(newUrl)
        } else {
            Logger.e("BannerWebView - Open window url is empty!!")
        }
    }

    override fun onReceivedCollapse() {
        Logger.d("Recieved from JS : Collapse")
        Logger.info("Received a message : Collapse")
        /**
         * This method is called when this Ad creative disappeared.
         */
        if (viewModel.isVideoViewable) {
            return
        }

        // A collapse while the video is viewable is ignored; otherwise it ends the load, stops the
        // timeout and reports COLLAPSE followed by a rendering error.
        done = true

        viewModel.cancelTimeout()

        listener?.get()?.onRenderState(RenderState.Type.COLLAPSE, this)
        listener?.get()?.onStateChanged(
            AdError.RenderingError(ErrorDetail(message = "Returns 'collapse' from JS."))
        )
    }

    override fun onReceivedExpand() {
        /**
         * This method is called when this Ad creative appeared (except video).
         */
        Logger.d("Received from JS : Expand")
        Logger.info("Received a message : Expand")
        // Expand after a terminal outcome is dropped.
        if (done) {
            return
        }

        // Media type 2 is video.
        if (viewModel.adState != 2) {
            // Expand does not count as rendering for video, where READY marks rendering instead;
            // any other media becomes state 1.
            viewModel.adState = 1
            rendered = true

            viewModel.cancelTimeout()

            listener?.get()?.onRenderState(RenderState.Type.EXPAND, this)
        }
    }

    override fun onReceivedJSError(message: String) {
        /**
         * This method is called on JS or Javascript error.
         */
        Logger.error("Received from JS : Error")
        Logger.error("Received a message : $message")
    }

    override fun onReceivedRegister() {
        Logger.d("Recieved from JS : Register")
        // Passed on without a check of done, so it is relayed even after an outcome.
        listener?.get()?.onRenderState(RenderState.Type.REGISTER, this)
    }

    override fun onReceivedUnfilled() {
        /**
         * This method is  called when this Ad creative is not filled.
         */
        Logger.d("Recieved from JS : Unfilled")
        Logger.info("Received a message : Unfilled")
        // Unfilled does not set done itself, but cancelling the timeout means no timeout error
        // follows the empty-ad error.
        if (done) {
            return
        }

        viewModel.cancelTimeout()

        listener?.get()?.onRenderState(RenderState.Type.UNFILLED, this)
        listener?.get()?.onStateChanged(AdError.BannerEmptyError)
    }


    override fun onReceivedVideoState(state: RunaBaseWebView.VideoState) {
        when (state) {
            RunaBaseWebView.VideoState.PREPARE -> {
                /**
                 * This method is called on preparing video Ad.
                 */
                Logger.d("Received from JS : video")
                Logger.info("Received a message : video")
                // Marks the media as video before anything else, so playVideo and pauseVideo act
                // from here on, even after done.
                viewModel.adState = 2
                viewModel.observeVideoVisibility(hashCode().toString(), visibilityListener)
                listener?.get()?.onRenderState(RenderState.Type.PREPARE_VIDEO, this) ?: return
            }
            RunaBaseWebView.VideoState.READY -> {
                Logger.d("Received from JS : loaded_video")
                Logger.info("Received a message : loaded_video")
                if (done) {
                    return
                }

                // Ready marks the video rendered and stops the timeout, unless an outcome was
                // already reported.
                rendered = true

                viewModel.cancelTimeout()

                listener?.get()?.onRenderState(RenderState.Type.LOADED_VIDEO, this) ?: return
            }
            else -> return
        }
    }
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Skips the base implementation and reports no clamping, so View's over-scroll handling is
        // bypassed.
        return false
    }
    open fun setRunaStateListener(listener: AdStateHandler<Bid>?) {
        // Null clears the handler; otherwise only a weak reference is stored.
        this.listener = listener?.let { WeakReference(it) }
    }
}
