/*
 * Two receivers listen for the same login and logout broadcasts. One writes the user's state into
 * the LocalCache, and the other forwards the change to the analytics client. Each must be
 * registered through register before it sees a broadcast, and every registered receiver gets each
 * matching broadcast on its own.
 */
package analytics.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Takes the user's login state from the broadcasts of the app's sign-in SDK: login (with "userid"
 * and "login_method" extras) and logout (with "logout_method") update the cache.
 */
class AnalyticsEventReceiver(private val cache: LocalCache) : BroadcastReceiver() {
    fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(ACTION_LOGIN)
            addAction(ACTION_LOGOUT)
        }
        // Not exported, so only broadcasts sent from within this app reach the receiver.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // A missing extra is stored as null, overwriting the previous value.
            ACTION_LOGIN -> cache.edit().setEnabled(true).setUserId(intent.getStringExtra("userid"))
                .setLoginMethod(intent.getStringExtra("login_method")).apply()
            // Logout clears the user id but keeps the stored login method.
            ACTION_LOGOUT -> cache.edit().setEnabled(false).setUserId(null)
                .setLogoutMethod(intent.getStringExtra("logout_method")).apply()
        }
    }

    companion object {
        const val ACTION_LOGIN = "com.valvilio.tech.mobile.LOGIN"
        const val ACTION_LOGOUT = "com.valvilio.tech.mobile.LOGOUT"
    }
}

/**
 * Tracks the sign-in SDK's login and logout broadcasts as "_rem_login" / "_rem_logout" events.
 */
class EventReceiver : BroadcastReceiver() {
    fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(AnalyticsEventReceiver.ACTION_LOGIN)
            addAction(AnalyticsEventReceiver.ACTION_LOGOUT)
        }
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts that arrive before the client is initialized are dropped.
        val client = AnalyticsClient.instance() ?: return
        when (intent.action) {
            // A login without a user id is passed on as an empty string.
            AnalyticsEventReceiver.ACTION_LOGIN -> client.onLogin(intent.getStringExtra("userid") ?: "")
            AnalyticsEventReceiver.ACTION_LOGOUT -> client.onLogout()
        }
    }
}
