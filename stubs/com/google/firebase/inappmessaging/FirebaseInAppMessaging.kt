// Stands in for Firebase In-App Messaging (not served): keeps the impression listeners it is given, until
// they are removed, and tells them of each message it is asked to show.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessaging private constructor() {
    private val impressionListeners = java.util.concurrent.CopyOnWriteArrayList<(InAppMessage) -> Unit>()

    fun addImpressionListener(listener: (InAppMessage) -> Unit) {
        impressionListeners.add(listener)
    }

    fun removeImpressionListener(listener: (InAppMessage) -> Unit) {
        impressionListeners.remove(listener)
    }

    /** Shows [message]: every impression listener hears of it. */
    fun display(message: InAppMessage) {
        impressionListeners.forEach { it(message) }
    }

    companion object {
        private val shared = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = shared
    }
}
