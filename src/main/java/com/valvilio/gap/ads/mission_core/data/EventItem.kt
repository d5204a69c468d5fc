/*
 * Event record with a fixed key, app code and timestamp, plus extra string pairs added later;
 * createItem stamps the app code and current epoch millis.
 */
package com.valvilio.gap.ads.mission_core.data

import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule

data class EventItem(
    val eventKey: String,
    val appCode: String,
    val clientTimestamp: Long,
    private val extra: MutableMap<String, String> = mutableMapOf(),
) {

    /**
     * Returns the same backing map with a read-only type, so later addExtra calls show through it.
     */
    fun getExtra(): Map<String, String> = extra

    // Add any additional event data that is necessary
    fun addExtra(key: String, value: String) {
        // A repeated key replaces the earlier value.
        extra.put(key, value)
    }

    companion object {
        fun createItem(eventKey: String) = EventItem(
            eventKey = eventKey,
            appCode = RewardSDKApiInfoModule.appCode,
            clientTimestamp = System.currentTimeMillis(),
        )
    }
}
