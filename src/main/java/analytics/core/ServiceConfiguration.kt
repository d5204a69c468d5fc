/*
 * Gives the installation a lasting id. load reads it from the .rat.config preferences, or creates
 * and saves one; name stays empty until load runs.
 */
package analytics.core

import android.content.Context
import java.util.UUID

/**
 * The persistent id of this installation sent with each event ("ckp"), created on first load.
 */
object ServiceConfiguration {
    var name: String = ""
        private set

    fun load(context: Context) {
        val prefs = context.getSharedPreferences(context.packageName + ".rat.config", Context.MODE_PRIVATE)
        // A UUID without dashes, 32 hex characters long, reused on every later load.
        name = prefs.getString("ckp", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("ckp", it).apply()
        }
    }
}
