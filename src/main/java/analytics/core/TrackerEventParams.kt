/*
 * A mutable holder of per-event state that is filled in before tracking. Every field starts empty,
 * zero, false or null, except startDate, which takes the creation time.
 */
package analytics.core

import android.app.Activity
import android.location.Location
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The state an event is tracked with: user, session, device ids, launch history and location.
 */
class TrackerEventParams {
    var loginMethod: LoginMethod? = null
    var logoutScope: LogoutScope? = null
    var accountId: String? = null
    var isEnabled: Boolean = false
    var easyId: String? = null
    var pageName: String = ""
    var startDate: Date = Date()
    var deviceId: String = ""
    var sessionToken: String? = null
    var location: Location? = null
    var lastEvent: String = ""
    var referrer: String? = null
    var retryCount: Int = 0
    var lastActive: Any? = null
    var lastLaunch: Date? = null
    var lastPause: Date? = null
    var sessionStart: Date? = null
    var activityRef: WeakReference<Activity>? = null
    var campaign: String = ""
    var pushToken: String? = null

    enum class LoginMethod(val key: String) {
        PASSWORD_INPUT("password"),
        ONE_TAP_LOGIN("one_tap_login"),
        OTHER("other");

        /**
         * Returns the key, such as "password", instead of the constant name.
         */
        override fun toString() = key

        companion object {
            /**
             * Matches on the key: "one_tap_login" gives ONE_TAP_LOGIN, while null or an unknown
             * value gives null.
             */
            fun fromString(value: String?): LoginMethod? = values().firstOrNull { it.key == value }
        }
    }

    enum class LogoutScope(val key: String) {
        LOCAL("single"),
        GLOBAL("all");

        override fun toString() = key

        companion object {
            /**
             * "all" gives GLOBAL and "single" gives LOCAL; anything else, including null, gives
             * null.
             */
            fun fromString(value: String?): LogoutScope? = values().firstOrNull { it.key == value }
        }
    }
}
