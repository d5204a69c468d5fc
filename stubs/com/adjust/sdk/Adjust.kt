// Stands in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): keeps the events it is
// asked to track so a run can read them back.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()

    fun addCallbackParameter(key: String, value: String) {
        callbackParameters[key] = value
    }
}

object Adjust {
    @JvmStatic
    val trackedEvents: MutableList<AdjustEvent> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents.add(event)
    }
}
