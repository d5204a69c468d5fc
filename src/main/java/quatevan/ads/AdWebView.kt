package quatevan.ads

import android.content.Context
import android.webkit.WebView

/**
 * Wraps a [WebView] that shows ad markup.
 */
interface AdWebView {
    /**
     * Binds WebView into AdWebView.
     *
     * @param webView that needs to be bound to AdWebView
     */
    fun bindWebView(webView: WebView)

    /**
     * Attaches context to AdWebView.
     *
     * @param context Context needs to be attached to AdWebView
     */
    fun attach(context: Context)

    /**
     * Loads markup into WebView.
     *
     * @param markup markup to be loaded. For example HTML
     */
    fun loadMarkup(markup: String)

    /**
     * Sets the creative's active or inactive state.
     */
    fun setActive(active: Boolean)

    /**
     * Pauses the WebView.
     */
    fun stop()

    /**
     * Resumes the WebView.
     */
    fun start()

    /**
     * Destroys the current WebView.
     */
    fun destroy()

    /**
     * Returns the WebView markup
     */
    fun getMarkup(): String
}
