/*
 * Adapts an AdWebView to the AdViewController interface by forwarding each call, so url returns
 * the repository's markup and resume and pause map to start and stop.
 */
package quatevan.ads

import android.content.Context
import android.webkit.WebView

class AdViewControllerImpl(private val repository: AdWebView) : AdViewController {
    override val url: String
        get() = repository.getMarkup()

    override fun init(context: Context) = repository.attach(context)

    override fun bindWebView(webView: WebView) = repository.bindWebView(webView)

    override fun loadUrl(url: String) {
        // An empty url is dropped without ever reaching the repository.
        if (url.isNotEmpty()) repository.loadMarkup(url)
    }

    override fun setLoggingEnabled(enabled: Boolean) = repository.setActive(enabled)
    override fun resume() = repository.start()
    override fun pause() = repository.stop()
    override fun destroy() = repository.destroy()
}
