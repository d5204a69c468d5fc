/*
 * Stores the signed-in user's id, login state, and login and logout methods in one
 * shared-preferences file, with a single instance per process. Reads go straight to the
 * preferences each time. Writes go through an Editor whose setters chain and take effect only on
 * apply.
 */
package analytics.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user as the analytics SDK knows it, kept in the "<package>.rat.user" preferences.
 */
class LocalCache private constructor(private val prefs: SharedPreferences) {
    val userId: String? get() = prefs.getString("user_id", null)
    /**
     * False until a login has been recorded.
     */
    val isLoggedIn: Boolean get() = prefs.getBoolean("logged_in", false)

    fun getLoginMethod(): String? = prefs.getString("login_method", null)
    fun getLogoutMethod(): String? = prefs.getString("logout_method", null)
    fun getEasyId(): String? = prefs.getString("easy_id", null)

    fun edit(): Editor = Editor(prefs.edit())

    class Editor(private val editor: SharedPreferences.Editor) {
        fun setEnabled(loggedIn: Boolean) = apply { editor.putBoolean("logged_in", loggedIn) }
        fun setUserId(userId: String?) = apply { editor.putString("user_id", userId) }
        fun setLoginMethod(method: String?) = apply { editor.putString("login_method", method) }
        fun setLogoutMethod(method: String?) = apply { editor.putString("logout_method", method) }
        fun setEasyId(easyId: String?) = apply { editor.putString("easy_id", easyId) }
        // An asynchronous write: reads see the values at once, but they reach disk later.
        fun apply() = editor.apply()
    }

    companion object {
        @Volatile
        private var instance: LocalCache? = null

        /**
         * Double-checked: the volatile field is read without the lock, and only the first caller
         * inside the lock creates the instance.
         */
        fun getInstance(context: Context): LocalCache = instance ?: synchronized(this) {
            instance ?: LocalCache(
                context.applicationContext.getSharedPreferences(context.packageName + ".rat.user", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
