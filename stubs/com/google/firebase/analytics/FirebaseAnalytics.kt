// Stands in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): keeps the
// events, user properties and user id it is given so a run can read them back.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    class LoggedEvent(val name: String, val params: Bundle?)

    val events: MutableList<LoggedEvent> = java.util.Collections.synchronizedList(mutableListOf())
    val userProperties: MutableMap<String, String?> = java.util.Collections.synchronizedMap(LinkedHashMap())
    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        events.add(LoggedEvent(name, params?.let { Bundle(it) }))
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private val shared = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
