/*
 * Handles one endpoint's session. registerCallbacks installs the process-wide error callback and
 * event filter, and getConfig stores the opt-out. fetch requests the endpoint on a shared
 * background thread, parses its Set-Cookie headers, and publishes the Rp cookie to both the
 * analytics client and the caller.
 */
package analytics.core

import android.content.Context
import java.net.CookieManager
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.concurrent.Executors

/**
 * The RAT session of one endpoint: fetches the endpoint's "Rp" cookie (shared with the push SDK
 * through AnalyticsClient) and holds the host's error callback, event filter and opt-out.
 */
class SessionRegistry private constructor(private val context: Context, private val key: String) {

    class Config(private val context: Context) {
        fun setOptOut(optOut: Boolean) {
            // The same preferences file that holds ServiceConfiguration's installation id.
            context.getSharedPreferences(context.packageName + ".rat.config", Context.MODE_PRIVATE)
                .edit().putBoolean("opt_out", optOut).apply()
        }
    }

    fun getConfig(): Config = Config(context)

    fun registerCallbacks(callback: (AnalyticsException) -> Unit, eventFilter: ((String) -> Boolean)?) {
        // Static fields, so the latest registration wins for every registry and tracker.
        AnalyticsClient.errorHandler = callback
        AnalyticsTracker.errorFilter = eventFilter
    }

    /**
     * Asks the endpoint for its cookies in the background; the "Rp" cookie, or null when it set none,
     * goes to [tokenCallback], a failed request to [errorCallback].
     */
    fun fetch(tokenCallback: (HttpCookie?) -> Unit, errorCallback: (Exception) -> Unit) {
        executor.execute {
            try {
                val connection = URL(key).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                val cookies = CookieManager()
                try {
                    // Reading the response code sends the request and waits for the headers.
                    connection.responseCode
                    // headerFields keys the status line under null, so that entry is dropped
                    // before the headers reach the cookie manager.
                    cookies.put(URI(key), connection.headerFields.filterKeys { it != null })
                } finally {
                    connection.disconnect()
                }
                val rp = cookies.cookieStore.cookies.firstOrNull { it.name == "Rp" }
                // Stored even when null, so an answer without Rp clears an earlier cookie.
                AnalyticsClient.instance()?.rpCookie = rp
                // Both callbacks run on the background thread, not on the main thread.
                tokenCallback(rp)
            } catch (e: Exception) {
                errorCallback(e)
            }
        }
    }

    companion object {
        /**
         * Shared by all registries, so fetches run one at a time.
         */
        private val executor = Executors.newSingleThreadExecutor()

        fun create(context: Context, key: String): SessionRegistry = SessionRegistry(context.applicationContext, key)
    }
}

/** A fresh id for the analytics session of this process. */
object SessionIdGenerator {
    /**
     * Different on every call, with the package name and a colon in front.
     */
    fun generate(context: Context): String = context.packageName + ":" + java.util.UUID.randomUUID()
}
