/*
 * Each call opens the named file with MODE_PRIVATE and does one read or one write. Writes use
 * apply, so they are queued to disk in the background and return before the write finishes.
 */
package pushutil

import android.content.Context

/**
 * String values kept in a named private preferences file (button states, dark-mode notifications).
 */
object ButtonStatusPrefs {
    fun save(context: Context, prefsName: String, key: String, value: String?) {
        // A null value removes the key instead of storing a value, following
        // SharedPreferences.Editor.putString.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun hasKey(context: Context, prefsName: String, key: String): Boolean =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key)

    fun removeKey(context: Context, prefsName: String, key: String) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().remove(key).apply()
    }
}
