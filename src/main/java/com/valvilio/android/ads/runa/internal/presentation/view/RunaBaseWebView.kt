/*
 * Configures an ad-rendering WebView and routes what it receives into overridable hooks. The init
 * block sets up settings, layers and clients once, and registers a JsMessageBridge that holds this
 * view as its RenderListener, so those callbacks land in the open onReceived* methods.
 * BehaviorWebViewClient and BehaviorChromeClient pass each platform callback to this view's open
 * method of the same name first, and that method's return value is what the platform gets. They
 * then pass it to an optional BehaviorListener, which is held weakly and can only observe. Window
 * requests from scripts are caught by a short-lived popup WebView that only reports the first URL
 * it starts loading, through onPopupWindow. kill() detaches the clients and the listener before
 * destroy(), and after that the view must not be used.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.JavaScriptExecutor
import java.lang.ref.WeakReference
import quatevan.ads.JsMessageBridge

/**
 * WebView that overrides a lot of the features and behavior under the hood for enriching
 * and controlling functionality that was offered initially
 *
 */
abstract class RunaBaseWebView(
    context: Context,
    hardwareAccelerated: Boolean = false,
    motionInformer: (MotionEvent.() -> Unit)? = null
) : WebView(context), JsMessageBridge.RenderListener {
    /**
     * Weak so this view does not keep the listener alive. It is null until setBehaviorListener
     * runs and is cleared again in kill(). Every forwarding call goes through get(), so a
     * collected listener is skipped without error.
     */
    private var mBehaviorListener: WeakReference<BehaviorListener>? = null
    /** Popup WebView opened for window requests made by JS */
    private var popupView: WebView? = null

    internal val ERROR__NO_SUPPORTED_PROXIES = "net::ERR_NO_SUPPORTED_PROXIES"

    init {
        // Zoom is off and textZoom is pinned at 100, so the user's font-size setting does not
        // rescale ad text. With the wide viewport off, the page lays out at the view's own width.
        // Multiple-window support is turned on so that script window requests reach
        // BehaviorChromeClient.onCreateWindow.
        with(settings) {
            javaScriptEnabled = true
            setSupportZoom(false)
            textZoom = 100
            useWideViewPort = false
            loadWithOverviewMode = false
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            setSupportMultipleWindows(true)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        // setInitialScale takes a percentage, so the page is scaled by the screen density. For
        // example, a density of 2.75 gives 275.
        setInitialScale((100 * Env.data.density).toInt())
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // Scrollbars and scroll-container behaviour are off, so content that overflows the view is
        // not shown as scrollable.
        isScrollContainer = false
        isScrollbarFadingEnabled = false
        webViewClient = BehaviorWebViewClient()
        webChromeClient = BehaviorChromeClient()
        // Page scripts reach the bridge as window.runaSdkInterface. The bridge gets this view as
        // its RenderListener, which is how the onUnfilled…onReceivedVideo overrides below are
        // reached.
        addJavascriptInterface(JsMessageBridge(this), "runaSdkInterface")
        // A color of 0 is fully transparent, so whatever is behind the view shows through empty
        // areas of the page.
        setBackgroundColor(0)

        // The constructor flag picks the starting layer only. onReceivedVideo later switches to a
        // hardware layer whatever was chosen here.
        if (hardwareAccelerated) {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        // This is a static WebView setting, so it turns off remote content debugging for every
        // WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // The listener returns false, so the event is not consumed and the WebView still handles
        // the touch. motionInformer only observes it.
        if (motionInformer != null) {
            setOnTouchListener { _, e ->
                motionInformer(e)
                false
            }
        }
    }

    /**
     * Each RenderListener callback here only forwards to the matching open onReceived* hook, which
     * does nothing unless a subclass overrides it.
     */
    override fun onUnfilled() {
        onReceivedUnfilled()
    }

    override fun onRegister() {
        onReceivedRegister()
    }

    override fun onCollapse() {
        onReceivedCollapse()
    }

    override fun onExpand() {
        onReceivedExpand()
    }

    /**
     * A null message is dropped, so onReceivedJSError is only ever called with a non-null string.
     */
    override fun onJSError(message: String?) {
        message?.let { onReceivedJSError(message) }
    }

    override fun onLoadedVideo() {
        // Switch video to ready state
        onReceivedVideoState(VideoState.READY)
    }

    /**
     * The hardware layer set here is never switched back in this class, so it stays for the rest
     * of the view's life.
     */
    override fun onReceivedVideo() {
        // Switch video to prepare state and enable acceleration layer
        setLayerType(LAYER_TYPE_HARDWARE, null)
        onReceivedVideoState(VideoState.PREPARE)
    }

    /**
     * The default is a no-op. PREPARE comes from onReceivedVideo and READY from onLoadedVideo.
     */
    open fun onReceivedVideoState(state: VideoState) {

    }

    open fun onReceivedUnfilled() {
        // override if needed
    }

    open fun onReceivedRegister() {
        // override if needed
    }

    open fun onReceivedCollapse() {
        // override if needed
    }

    open fun onReceivedExpand() {
        // override if needed
    }

    /** [String] is whatever propagated in onJSError of RunaSdkInterface.Listener. Override to
     * update your logic if need be */
    open fun onReceivedJSError(message: String) {
        // override if needed
    }

    /**
     * Receives the URL that the throwaway popup WebView in BehaviorChromeClient.onCreateWindow
     * started to load. That popup is destroyed right after this call returns.
     */
    open fun onPopupWindow(newUrl: String) {
        // override if needed
    }

    /**
     * When this returns true, BehaviorChromeClient.onCreateWindow skips the built-in popup
     * handling and returns whatever this view's onCreateWindow returns.
     */
    open fun shouldCreateWindowByChild() = false

    /**
     * Replaces any previous listener. Only a weak reference is kept, so the caller must hold a
     * strong reference for callbacks to keep arriving.
     */
    open fun setBehaviorListener(behaviorListener: BehaviorListener) {
        mBehaviorListener = WeakReference(behaviorListener)
    }

    /**
     * The clients are swapped before destroy() so late platform callbacks hit an empty
     * WebViewClient instead of the forwarding ones. Clearing the listener also stops any
     * forwarding that still runs.
     */
    open fun kill() {
        mBehaviorListener = null
        stopLoading()
        webChromeClient = null
        webViewClient = object : WebViewClient() {}
        destroy()
    }

    /**
     * Listener for WebView interactions and behaviors
     */
    abstract class BehaviorListener {
        /** Called when the browser is about to load the given `url`. */
        open fun onOverrideUrl(view: WebView, url: String) {}

        /** Called when the page requests to open a new window. */
        open fun onCreateWindow2(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?) {}

        /**
         * Called for each resource the page loads, after this view's onLoadResource hook. Like
         * every listener method, it cannot change what the WebView does.
         */
        open fun onLoadResource2(view: WebView?, url: String?) {}

        /** Called when the browser requests to display a **alert** dialog. */
        open fun onJsAlert2(view: WebView?, url: String?, message: String?, result: JsResult?) {}

        /** Window write message&log */
        open fun onConsoleMessage2(message: ConsoleMessage?) {}

        /** Request loading page. ignore media file */
        open fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {}

        /** Request loading finished. */
        open fun onPageFinished2(view: WebView?, url: String?) {}

        /** HTTP request - connect refused, attempt connect error, can't resolve host name, etc. HTTP status error called {@link #onReceivedHttpError2()}.*/
        open fun onReceivedError2(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

        /** HTTP status error */
        open fun onReceivedHttpError2(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {}

        /** Callbacks to this function, back to notify the caller of a SSL problem. */
        open fun onReceivedSslError2(view: WebView?, handler: SslErrorHandler?, error: SslError?) {}

        /** Call the url from hook when the page is parsed. */
        open fun onOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) {}

        /** Whenever web page loading progress call this function. */
        open fun onProgressChanged2(view: WebView?, newProgress: Int) {}

        /** URL requested by the browser. */
        open fun onInterceptUrl(view: WebView?, url: String?) {}

        /** Load media files and icons is not call onPageStarted, call onPageFinished. */
        open fun onInterceptRequest(view: WebView?, request: WebResourceRequest?) {}

        /** HTTP request - connect refused, attempt connect error, can't resolve host name, etc. HTTP status error called {@link #onReceivedHttpError()}.*/
        open fun onReceivedRequestError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    }

    /**
     * Only consulted when shouldCreateWindowByChild returns true. Returning true tells the WebView
     * the window is being handled, which by the platform contract means supplying a WebView
     * through the transport in resultMsg and sending it.
     */
    open fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return false
    }

    /**
     * Returning false leaves the alert to the WebView's default handling. The listener's
     * onJsAlert2 is called either way.
     */
    open fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return false
    }

    /**
     * Returning false lets the WebView treat the console message in its default way.
     */
    open fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return false
    }

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

    }

    open fun onPageFinished(view: WebView?, url: String?) {

    }

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

    }

    open fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {

    }

    open fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

    }

    /**
     * The default of true makes the WebView cancel every navigation this client is asked about. A
     * subclass must return false for a link to load inside the view.
     */
    open fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return true
    }

    /**
     * Same default as the request form: true blocks the navigation.
     */
    open fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return true
    }

    open fun onLoadResource(view: WebView?, url: String?) {

    }

    open fun onProgressChanged(view: WebView?, newProgress: Int) {

    }

    /**
     * Returning null lets the WebView fetch the resource normally. The platform calls this off the
     * main thread.
     */
    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    open fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

    }

    open fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return null
    }

    /**
     * Builds a new JavaScriptExecutor bound to this view with the given bufferSize, then runs the
     * block with that executor as its receiver. A new executor is made on every call.
     */
    open fun writeJavaScript(bufferSize: Int = 0, executor: (JavaScriptExecutor.() -> Unit)) {
        val javaScriptExecutor = JavaScriptExecutor(this, bufferSize)
        return javaScriptExecutor.run(executor)
    }

    /** WebViewClient that forwards its callbacks to this view and to the behavior listener */
    protected inner class BehaviorWebViewClient : WebViewClient() {
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            this@RunaBaseWebView.onReceivedError(view, errorCode, description, failingUrl)
            mBehaviorListener?.get()?.onReceivedError2(view, errorCode, description, failingUrl)
        }

        /**
         * The listener is told only after the response has been decided, so it cannot replace or
         * block the request.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val response = this@RunaBaseWebView.shouldInterceptRequest(view, request)
            mBehaviorListener?.get()?.onInterceptRequest(view, request)
            return response
        }

        /**
         * The result comes only from this view's hook. The listener's onOverrideUrlLoading is a
         * notification.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val overrides = this@RunaBaseWebView.shouldOverrideUrlLoading(view, request)
            mBehaviorListener?.get()?.onOverrideUrlLoading(view, request)
            return overrides
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            this@RunaBaseWebView.onReceivedError(view, request, error)
            mBehaviorListener?.get()?.onReceivedRequestError(view, request, error)
        }

        /**
         * WebViewClient's request overload normally delegates to this one, but that overload is
         * overridden above without calling super. So this only runs when the platform calls the
         * URL form directly.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            val response = this@RunaBaseWebView.shouldInterceptRequest(view, url)
            mBehaviorListener?.get()?.onInterceptUrl(view, url)
            return response
        }

        /**
         * Likewise, this only runs when the platform calls the string form itself, because the
         * request form above does not reach it.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val overrides = this@RunaBaseWebView.shouldOverrideUrlLoading(view, url)
            mBehaviorListener?.get()?.onOverrideUrl(view, url)
            return overrides
        }

        @Suppress("OverridingDeprecatedMember")
        override fun onLoadResource(view: WebView?, url: String?) {
            this@RunaBaseWebView.onLoadResource(view, url)
            mBehaviorListener?.get()?.onLoadResource2(view, url)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            this@RunaBaseWebView.onReceivedHttpError(view, request, errorResponse)
            mBehaviorListener?.get()?.onReceivedHttpError2(view, request, errorResponse)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            this@RunaBaseWebView.onPageStarted(view, url, favicon)
            mBehaviorListener?.get()?.onPageStarted2(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            this@RunaBaseWebView.onPageFinished(view, url)
            mBehaviorListener?.get()?.onPageFinished2(view, url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            this@RunaBaseWebView.onReceivedSslError(view, handler, error)
            mBehaviorListener?.get()?.onReceivedSslError2(view, handler, error)
        }
    }

    /** WebChromeClient that forwards its callbacks to this view and to the behavior listener */
    protected inner class BehaviorChromeClient : WebChromeClient() {
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
        }

        override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
            super.onShowCustomView(view, requestedOrientation, callback)
        }

        /**
         * The listener hears about every window request before any decision is made, including
         * ones that are later refused or fail.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // Behavior listener hook

            mBehaviorListener?.get()?.onCreateWindow2(view, isDialog, isUserGesture, resultMsg)

            // With child handling on, none of the popup logic below runs, and popupView is left
            // untouched.
            if (shouldCreateWindowByChild()) {
                // Return child overriding
                return this@RunaBaseWebView.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            // Open popup or render external url.
            if (resultMsg != null) {
                // A resultMsg whose obj is not a WebViewTransport is not sent, yet the method
                // still falls through and returns true.
                try {
                    val transport = resultMsg.obj
                    if (transport is WebView.WebViewTransport) {
                        // The popup gets default settings and a client whose only job is to catch
                        // the first onPageStarted. It is never added to the layout.
                        popupView = WebView(context).apply {
                            webViewClient = object : WebViewClient() {
                                // On the first page start, the URL is handed to onPopupWindow and
                                // the popup is torn down the same way kill() tears down this view.
                                // Nothing from the target page is ever displayed.
                                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                    Logger.d("AdVertiseWebView - Open window url : $url")
                                    url?.let { onPopupWindow(it) }
                                    popupView?.stopLoading()
                                    popupView?.webViewClient = object : WebViewClient() {}
                                    popupView?.webChromeClient = null
                                    popupView?.destroy()
                                    // Only one popup reference is kept. A newer window request
                                    // overwrites this field.
                                    popupView = null
                                }
                            }
                        }
                        // The WebView contract requires the new WebView to be set on the transport
                        // and the message sent. Without sendToTarget the popup would never start
                        // loading, and onPopupWindow would never fire.
                        transport.webView = popupView
                        resultMsg.sendToTarget()
                    }
                } catch (e: Exception) {
                    // Any failure while building or handing over the popup is logged, and false
                    // tells the WebView that no window was created.
                    Logger.e("AdVertiseWebView - onCreateWindow", e)
                    return false
                }
            }

            // True is also returned when resultMsg is null or holds no transport, even though no
            // window was supplied then.
            return true
        }

        /**
         * The view hook's result decides whether the WebView shows its own alert dialog. The
         * listener only observes, after that result is known.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            val alerted = this@RunaBaseWebView.onJsAlert(view, url, message, result)
            mBehaviorListener?.get()?.onJsAlert2(view, url, message, result)
            return alerted
        }

        /**
         * Returns the view hook's result. By default that is false, which lets the WebView handle
         * the message itself.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            val message = this@RunaBaseWebView.onConsoleMessage(consoleMessage)
            mBehaviorListener?.get()?.onConsoleMessage2(consoleMessage)
            return message
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
        }

        /**
         * Progress goes first to the view hook and then to the listener. No value is changed or
         * stored here.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            this@RunaBaseWebView.onProgressChanged(view, newProgress)
            mBehaviorListener?.get()?.onProgressChanged2(view, newProgress)
        }
    }

    companion object {}

    /**
     * Passed to onReceivedVideoState. PREPARE is sent from onReceivedVideo and READY from
     * onLoadedVideo.
     */
    enum class VideoState {
        PREPARE, READY
    }
}
