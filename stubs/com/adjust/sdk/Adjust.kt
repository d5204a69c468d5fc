// Stands in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): keeps the events it is
// asked to track so a run can read them back.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()

    fun addCallbackParameter(key: String, value: String) {
        callbackParameters[key] = value
    }
}

class AdjustConfig(val context: android.content.Context, val appToken: String, val environment: String) {
    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

object Adjust {
    /** The configuration the SDK was started with; null until onCreate. */
    @JvmStatic
    var config: AdjustConfig? = null
        private set

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    val trackedEvents: MutableList<AdjustEvent> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents.add(event)
    }
}
