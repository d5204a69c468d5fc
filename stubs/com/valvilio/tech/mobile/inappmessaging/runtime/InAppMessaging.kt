// Stands in for the in-app messaging SDK's runtime entry (not served): keeps the events it is given
// so a run can read them back; it shows no messages.
package com.valvilio.tech.mobile.inappmessaging.runtime

import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.CustomEvent

class InAppMessaging private constructor() {
    val loggedEvents: MutableList<CustomEvent> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(event: CustomEvent) {
        loggedEvents.add(event)
    }

    /** The screen messages would be shown over; null while none is registered. */
    var messageDisplayActivity: android.app.Activity? = null
        private set

    fun registerMessageDisplayActivity(activity: android.app.Activity) {
        messageDisplayActivity = activity
    }

    fun unregisterMessageDisplayActivity() {
        messageDisplayActivity = null
    }

    companion object {
        private val shared = InAppMessaging()

        /**
         * Returns this recording instance without configure, where the SDK returns a do-nothing
         * instance until configured.
         */
        @JvmStatic
        fun instance(): InAppMessaging = shared
    }
}
