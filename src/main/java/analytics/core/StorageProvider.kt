/*
 * Keeps identifiers and a session token in preferences. When the app context is unavailable, every
 * call does nothing and the token reads as null.
 */
package analytics.core

import android.content.Context
import jp.co.valvilio.carlifeapp.common.App

/**
 * Consented identifiers (advertising id by service) and the current session token, kept in the
 * "<package>.rat.storage" preferences.
 */
class StorageProvider {
    class Session(val sessionToken: String?)

    private fun prefs() = App.getAppContext()?.let {
        it.getSharedPreferences(it.packageName + ".rat.storage", Context.MODE_PRIVATE)
    }

    fun store(scope: String?, name: String, value: String?) {
        // The key is scope plus name: ads and adid give ads.adid, and a null scope with adid gives
        // global.adid.
        prefs()?.edit()?.putString((scope ?: "global") + "." + name, value)?.apply()
    }

    fun getSession(): Session = Session(prefs()?.getString("session_token", null))

    /** Starts a new session: identifiers stored so far are dropped. */
    fun updateSession(previousToken: String?) {
        // The clear also drops the old tokens, so the previous token has to be passed in.
        prefs()?.edit()?.clear()?.putString("session_token", java.util.UUID.randomUUID().toString())
            ?.putString("previous_session_token", previousToken)?.apply()
    }
}
