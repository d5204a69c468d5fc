package com.valvilio.tech.mobile.push

import analytics.core.AnalyticsClient
import app.push.pnp.PushLogger
import app.push.pnp.PushManager
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * This class does a delayed, asynchronous query for the rpCookie from the analytics client
 * and builds the `set_tags` Json which can contain it.
 */
class PushDeviceTarget(
    private val analytics: AnalyticsClient?,
    private val executor: ScheduledExecutorService?
) {

    constructor() : this(
        AnalyticsClient.getInstance(),
        Executors.newSingleThreadScheduledExecutor()
    )

    private var rpCookieListener: RpCookieFetchListener? = null

    private val logger = PushLogger(
        PushDeviceTarget::class.java.simpleName
    )

    /**
     * This method schedules a fetch of the rpCookie asynchronously.
     * If this method is not called, then you will not receive the rpCookie's value
     * in the callback.
     */
    fun scheduleRpCookieFetch() {
        // The fetch runs 750 ms later on the executor thread, so the listener is called off the
        // caller's thread; nothing happens when executor is null.
        executor?.schedule(Runnable { fetchRpCookie(this) }, 750, TimeUnit.MILLISECONDS)
    }

    /**
     * This method is used to generate a `set_tags` Json string from the given tags
     * and the rpCookie value, if available.
     */
    fun buildSetTagsJson(map: Map<*, *>?, rpCookie: String?): String {
        val json = JSONObject()
        val body = JSONObject()
        val tags = JSONObject()

        try {
            if (map != null) {
                for ((key, value) in map.entries) {
                    // Keys are cast to String, so a map with non-string keys throws
                    // ClassCastException rather than a JSONException.
                    tags.put(key as String?, value)
                }
            }

            if (rpCookie != null) {
                // The rpCookie is stored under the reserved tag "_rpCookie" and overwrites a map
                // entry with the same key.
                tags.put("_rpCookie", rpCookie)
            }

            // With a map the "remove" mode is added; with no map only append and update are
            // requested.
            val mode = if (map == null) "append|update" else "append|update|remove"
            body.put("mode", mode)
            body.put("tags", tags)
            json.put("type", "set_tags")
            json.put("body", body)
        } catch (error: JSONException) {
            reportJsonError(error)
        }

        // On a JSONException the partially built object is still returned, possibly "{}".
        return json.toString()
    }

    private fun reportJsonError(error: JSONException) {
        logger.d(error, "Failed to create Json from options data")
        PushManager.factory.logHandler?.invoke(
            PushManager.PushCauseException("Failed to create Json from options data", error)
        )
    }

    /**
     * Sets the listener for the asynchronous rpCookie query.
     * The `rpCookie` value may be `null` if it could not be loaded.
     */
    fun setRpCookieFetchListener(listener: RpCookieFetchListener?) {
        rpCookieListener = listener
    }

    /**
     * Callback used by the [setRpCookieFetchListener] method.
     */
    fun interface RpCookieFetchListener {
        fun onFetchComplete(rpCookie: String?)
    }

    companion object {

        private fun fetchRpCookie(target: PushDeviceTarget) {
            // The listener is read when the callback fires, so one set after scheduling still
            // receives the value; errors are only logged and the listener is not told.
            target.analytics?.getRpCookie(
                    { rpCookie ->
                        target.rpCookieListener?.onFetchComplete(rpCookie?.value)
                    },
                    { error ->
                        target.logger.d(error, "Failed to fetch rpCookie from analytics")
                    }
                )
        }
    }
}
