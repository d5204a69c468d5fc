// Stands in for the in-app messaging SDK's runtime entry (not served): keeps the events it is given
// so a run can read them back; it shows no messages.
package com.valvilio.tech.mobile.inappmessaging.runtime

import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.CustomEvent

class InAppMessaging private constructor() {
    val loggedEvents: MutableList<CustomEvent> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(event: CustomEvent) {
        loggedEvents.add(event)
    }

    companion object {
        private val shared = InAppMessaging()

        @JvmStatic
        fun instance(): InAppMessaging = shared
    }
}
