/*
 * Supplies values that stay fixed for an installation. Instances come only from create, so they
 * always hold the application context. The guid is generated once, stored in a private preferences
 * file and read back on later runs, so it stays the same until app data is cleared. dateFormat
 * returns one shared SimpleDateFormat instance, which is not thread-safe.
 */
package app.cell

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * The values of an installation that do not change while it runs: app name and version, ids and the
 * event time format.
 */
internal class StaticInfo private constructor(private val context: Context) {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * Lazy, so the preferences file is read only on the first guid() call. A missing value is
     * replaced by a random UUID, which apply writes back asynchronously.
     */
    private val guid: String by lazy {
        val prefs = context.getSharedPreferences(context.packageName + ".rat.config", Context.MODE_PRIVATE)
        prefs.getString("guid", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("guid", it).apply() }
    }

    fun appName(): String = context.packageName

    fun appVersion(): String = try {
        // A missing package or a null versionName gives an empty string, and appInfo and extraInfo
        // carry that empty string on.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    fun appInfo(): String = "{\"sdk\":\"${Build.VERSION.SDK_INT}\",\"version\":\"${appVersion()}\"}"

    fun extraInfo(): Map<String, Any?> = mapOf("app_version" to appVersion())

    @SuppressLint("HardwareIds")
    fun androidId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun guid(): String = guid

    fun dateFormat(): DateFormat = format

    companion object {
        fun create(context: Context): StaticInfo = StaticInfo(context.applicationContext)
    }
}

/** Whole days from [from] to [to]; 0 when [from] is unknown. */
internal object daysBetween {
    /**
     * Integer division truncates toward zero: 36 hours gives 1, and a [from] 36 hours after [to]
     * gives -1.
     */
    fun daysBetween(from: java.util.Date?, to: java.util.Date): Long =
        if (from == null) 0 else (to.time - from.time) / 86400000L
}
