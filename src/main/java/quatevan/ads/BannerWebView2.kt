/*
 * Handles web view events for one banner ad spot. It logs resource loads, console messages, alerts
 * and errors tagged with the spot id, runs a layout script when a page finishes, and schedules a
 * timeout when a page starts. The timeout callback and delay must be stored with
 * setTimeOutListener before the page starts, and cancelTimeout resets the same DelayedAction.
 * Video visibility observation is passed to the injected observable target only while adState
 * equals 2.
 */
package quatevan.ads

import android.graphics.Bitmap
import android.util.Size
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.executeJavaScript
import com.valvilio.android.ads.runa.internal.presentation.view.RunaBaseWebView

internal class BannerWebView2(
    mAdSpotId: String,
    videoViewabilityUseCase: ObservableTarget<Boolean>,
    timeOutObserver: DelayedAction = DelayedAction.create()
) : RunaBaseWebView.BehaviorListener() {

    private val adSpotId: String = mAdSpotId
    /**
     * Starts at -1, and only the value 2 lets observeVideoVisibility and
     * startVideoViewabilityCheck reach the viewability target.
     */
    var adState: Int = -1
    /**
     * Delay in milliseconds for the timeout scheduled in onPageStarted2. It stays at 5000 unless
     * setTimeOutListener supplies another value.
     */
    private var timeoutMillis = 5_000L
    private var timeOutListener: DelayedAction.DelayedActionCallback? = null
    
    private val videoViewabilityProvider = lazy { videoViewabilityUseCase }
    private val videoViewabilityUseCase by videoViewabilityProvider
    private val timeOutProvider = lazy { timeOutObserver }
    private val timeOutObserver: DelayedAction by timeOutProvider

    companion object {
        /**
         * Script run on each finished page. It adds a non-scalable device-width viewport, hides
         * the tap highlight on links, removes the body margin and sets the first element with
         * class rdn-ad-main-content to 99.8% width.
         */
        private val initialLoadJavaScript = StringBuilder()
            .append("var meta = document.createElement('meta');")
            .append("meta.setAttribute('name', 'viewport'); meta.setAttribute('content', 'width=device-width, initial-scale=1.0, user-scalable=no');")
            .append("document.getElementsByTagName('head')[0].appendChild(meta);")
            .append("var style = document.createElement('style');")
            .append("style.type = 'text/css';")
            .append("style.innerHTML = ' a { -webkit-tap-highlight-color: rgba(0, 0, 0, 0); }';")
            .append("document.getElementsByTagName('head')[0].appendChild(style);")
            .append("document.getElementsByTagName('body')[0].style.margin=0;")
            .append("var div = document.getElementsByClassName('rdn-ad-main-content')[0];")
            .append("div.setAttribute(\"style\", \"width:99.8%;\")")
    }

    /**
     * Points at the companion's single builder rather than a copy, so every instance runs the same
     * script text.
     */
    private var loadJavaScript: StringBuilder = initialLoadJavaScript

    /**
     * Checks for the substrings html and body case-sensitively. With neither, as in
     * "<div>ad</div>", the fragment is wrapped in a full document. With both, it is returned
     * unchanged. With only one, as in "<body>x</body>", it returns null.
     */
    private fun wrapInHtml(html: String): String? {
        if (html.indexOf("html") == -1 && html.indexOf("body") == -1) {
            return "<!DOCTYPE html><head><title>Rakuten Ads</title></head><body>$html</body></html>"
        } else if (-1 < html.indexOf("html") && -1 < html.indexOf("body")) {
            return html
        }
        return null
    }
    
    /**
     * Turns a tag ending in a quote, a space and async, such as <script src="a.js" async>, into
     * <script src="a.js">. Other spellings of the attribute are left as they are, and empty input
     * comes back unchanged.
     */
    fun removeAsyncAttribute(html: String): String {
        var htmlWithoutAsync = html
        if (0 < htmlWithoutAsync.length) {
            htmlWithoutAsync = htmlWithoutAsync.replace("\" async>", "\">")
            Logger.d(" After replace : $htmlWithoutAsync")
        }
        return htmlWithoutAsync
    }
    
    /**
     * Null and empty strings both map to null, so callers can treat null as no content.
     */
    fun prepareHtml(s: String?): String? {
        return if (s != null && 0 != s.length) removeAsyncAttribute(s) else null
    }

    /**
     * Uses only the display density and ignores both sizes. A density of 2.75 gives 275, and any
     * fraction after the second decimal is dropped.
     */
    fun getScaleForSize(initialAdSize: AdSizeSpec, bidAdSize: Size): Int {
        return (Env.data.density * 100).toInt()
    }

    /**
     * Resets the DelayedAction on which onPageStarted2 schedules the timeout.
     */
    fun cancelTimeout() {
        timeOutObserver.reset()
    }

    // Video observation only applies while the ad state is 2
    fun startVideoViewabilityCheck() {
        if (adState == 2) {
            videoViewabilityUseCase.finishObserving()
        }
    }

    /**
     * Reports whether the timeout DelayedAction has fired. It does not consult the viewability
     * target.
     */
    val isVideoViewable: Boolean
        get() = timeOutObserver.isFired()

    fun buildScriptTag(jsUrl: String): String {
        return if (!jsUrl.isBlank()) {
            "<script src=\"$jsUrl\"></script>"
        } else {
            ""
        }
    }

    /**
     * Passes the tag and callback to the viewability target. In any other state the call is
     * dropped, and this call never invokes onVideoVisible.
     */
    fun observeVideoVisibility(tag: String, onVideoVisible: (Boolean) -> Unit) {
        if (adState == 2) {
            videoViewabilityUseCase.startObserving(tag, onVideoVisible)
        }
    }

    /**
     * Only stores the values, which take effect at the next onPageStarted2. Calling this after a
     * page has started schedules nothing for that page.
     */
    fun setTimeOutListener(listener: DelayedAction.DelayedActionCallback, timeoutMillis: Long) {
        timeOutListener = listener
        this.timeoutMillis = timeoutMillis
    }

    // WebView Client Events
    override fun onLoadResource2(view: WebView?, url: String?) {
        Logger.d("BannerWebView - onLoadResource() --- url : $url")
    }

    /**
     * Each message is logged twice: once as a warning, then through Logger.error, warn or info
     * matched to its console level. Tip, log and debug levels fall through to info.
     */
    override fun onConsoleMessage2(message: ConsoleMessage?) {
        if (message == null) return

        Logger.w("AdSpotId $adSpotId BannerWebView - onConsoleMessage : [${message.messageLevel()}] ${message.message()}")
        val msg =
            "[Runa Banner Ad $adSpotId] console : ${message.lineNumber()}: ${message.message()}"
        when (message.messageLevel()) {
            ConsoleMessage.MessageLevel.ERROR -> Logger.error(msg)
            ConsoleMessage.MessageLevel.WARNING -> Logger.warn(msg)
            else -> Logger.info(msg)
        }
    }

    override fun onReceivedError2(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        if (failingUrl != null) {
            Logger.e("AdSpotId $adSpotId onReceivedError request : ($errorCode) $failingUrl")
            Logger.error("AdSpotId $adSpotId received error(request) : ($errorCode) url:$failingUrl")
        }
        if (description != null) {
            Logger.e("AdSpotId $adSpotId onReceivedError : ($errorCode) $description")
            Logger.error("AdSpotId $adSpotId received error : ($errorCode) $description")
        }
    }

    override fun onReceivedRequestError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request != null) {
            Logger.e("WebView onReceivedError request : ${request.url}")
            Logger.error("WebView received error(request) : ${request.url}")
        }
        if (error != null) {
            Logger.e("WebView onReceivedError : code:${error.errorCode} / ${error.description}")
            Logger.error("WebView received error : code:${error.errorCode} / ${error.description}")
        }
    }

    override fun onReceivedHttpError2(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        if (response != null) {
            Logger.e("AdSpotId $adSpotId onReceivedHttpError() --- : ${response.statusCode}")
            Logger.e("AdSpotId $adSpotId received http error(response) : (${response.statusCode})/${response.mimeType}/${response.reasonPhrase}")
        }
        if (request != null) {
            Logger.e("AdSpotId $adSpotId onReceivedHttpError() --- : redirect:${request.isRedirect} / url:${request.url}")
            Logger.error("AdSpotId $adSpotId received http error(request) : isRedirect:${request.isRedirect} / url:${request.url}")
        }
    }

    /**
     * Runs the layout script on every finished page, including later navigations in the same view.
     * A null view skips it.
     */
    override fun onPageFinished2(view: WebView?, url: String?) {
        Logger.d("BannerWebView - onPageFinished() --- url : $url")
        if (null != view) {
            view.executeJavaScript(loadJavaScript.toString())
        }
    }

    /**
     * Schedules the stored listener each time a page starts. For example, after
     * setTimeOutListener(cb, 3000), cb is scheduled with a 3000 ms delay; with no listener stored,
     * nothing is scheduled.
     */
    override fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger.d("BannerWebView - onPageStarted() --- $url")
        timeOutListener?.let { listener ->
            timeOutObserver.schedule(
                callback = listener,
                delay = timeoutMillis
            )
        }
    }

    override fun onJsAlert2(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) {
        if (message == null) return

        Logger.w("AdSpotId $adSpotId BannerWebView - onJsAlert : $message")
        Logger.warn("AdSpotId $adSpotId JsAlert : $message")
    }
}
