/*
 * Keeps one string per service name in a private preferences file, reached through the shared
 * instance. attachContext must run first: until then the table stays null, so getToken returns
 * null and saveToken does nothing.
 */
package auth.support

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Stores a value per service in shared preferences.
 */
internal class ServiceStore {
    private var appContext: Context? = null
    /**
     * The delegate opens the preferences on the first access once a context exists and caches
     * them; while appContext is null it tries again on each access.
     */
    private val table by object {
        private var table: SharedPreferences? = null

        operator fun getValue(anyThis: Any, property: KProperty<*>): SharedPreferences? {
            if (table == null) {
                table = appContext?.getSharedPreferences(
                    "r10.id.service",
                    Context.MODE_PRIVATE)
            }
            return table
        }
    }

    companion object {
        /** The store of the service configuration documents. */
        val instance = ServiceStore()
    }

    fun attachContext(context: Context) {
        // Storing the application context rather than the given one avoids holding on to an
        // activity.
        appContext = context.applicationContext
    }

    fun getToken(service: String): String? =
        table?.getString(service,null)

    fun saveToken(service: String, token: String?) {
        table?.edit()?.apply {
            // Passing a null token to putString removes that service's entry.
            putString(service, token)
            apply()
        }
    }
}
