package com.valvilio.tech.mobile.analytics

import analytics.core.AnalyticsClient
import java.io.Serializable

/**
 * This class represents an event that needs to be tracked.
 *
 * @param name is mandatory.
 */
class Event(val name: String, params: Map<String, Any?>?) : Serializable {

    companion object {
        private const val serialVersionUID = -7806440382743754631L
    }

    /**
     * Returns any additional parameters for an event.
     */
    val parameters: Map<String, Any?> = params ?: HashMap()

    /**
     * Returns the time as unix epoch at the moment the instance was created.
     */
    val time: Long = System.currentTimeMillis()

    /**
     * Tracks this event through the analytics client, if one is available.
     */
    fun track() {
        val client = AnalyticsClient.instance()
        if (client != null) {
            client.trackEvent(this)
        }
    }
}
