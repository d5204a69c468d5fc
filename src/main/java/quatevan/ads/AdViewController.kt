package quatevan.ads

import android.content.Context
import android.webkit.WebView

/**
 * The controller to manage an ad WebView.
 */
interface AdViewController {
    /**
     * For the implementation, this is the repository's markup, not necessarily the last value
     * given to loadUrl.
     */
    val url: String
    /**
     * Must run before the WebView is bound or loaded, since it attaches the repository to the
     * context.
     */
    fun init(context: Context)
    fun bindWebView(webView: WebView)
    fun loadUrl(url: String)
    fun setLoggingEnabled(enabled: Boolean)
    fun resume()
    fun pause()
    fun destroy()
}
