/*
 * Drives an OM client through an ad's lifecycle. attach activates it, bindWebView starts it on the
 * WebView, start reports a load, stop reports an impression, and destroy finishes it. Each call is
 * skipped while setActive(false) is in effect or SdkConfig.sdkEnabled is false.
 */
package quatevan.ads

import android.content.Context
import android.webkit.WebView

class OmAdTracker: AdWebView {
    private val omClient = AdFactories.OmClientFactory.getOmClient()

    private var enabled = true
    private var trackingId = ""

    /**
     * The markup is only stored and returned as trackingId; it is never passed to the OM client.
     */
    override fun getMarkup(): String = trackingId

    override fun loadMarkup(markup: String) {
        trackingId = markup
    }

    override fun attach(context: Context) {
        if(isOmEnabled()) {
            omClient.activate(context)
        }
    }

    override fun bindWebView(webView: WebView) {
        if(isOmEnabled()) {
            omClient.start(webView)
        }
    }

    override fun setActive(active: Boolean) {
        this.enabled = active
    }

    override fun start() {
        if(isOmEnabled()) {
            omClient.loadedAd()
        }
    }

    override fun stop() {
        if(isOmEnabled()) {
            omClient.occurredImp()
        }
    }

    override fun destroy() {
        if(isOmEnabled()) {
            omClient.finish()
        }
    }

    private fun isOmEnabled(): Boolean {
        return enabled && SdkConfig.sdkEnabled
    }
}
