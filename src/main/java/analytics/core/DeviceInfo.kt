/*
 * Records the launch history in shared preferences and follows the resumed activity. load runs
 * once per instance: it updates the version and launch counters, then registers lifecycle
 * callbacks that stamp every resume and pause. snapshot later reads all of it back in one object
 * for an event, with null or zero for anything never written.
 */
package analytics.core

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The app's launch history (previous version, launches since the upgrade, last launch and pause) and
 * the activity in front, kept in the "<package>.rat.launch" preferences.
 */
class DeviceInfo(context: Context) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences(appContext.packageName + ".rat.launch", Context.MODE_PRIVATE)
    @Volatile
    private var activityRef: WeakReference<Activity>? = null
    private var loaded = false

    class Snapshot(
        val referrer: String?,
        val retryCount: Int,
        val lastActive: Any?,
        val lastLaunch: Date?,
        val lastPause: Date?,
        val activityRef: WeakReference<Activity>?
    )

    /** Counts this launch and follows the activities from now on. */
    fun load(context: Context) {
        /**
         * Later calls are ignored, so a launch is counted and the callbacks are registered only
         * once per instance.
         */
        if (loaded) return
        loaded = true
        val version = versionName()
        val edit = prefs.edit()
        /**
         * A first install also takes this branch, because no version is stored yet, and it records
         * a null previous version.
         */
        if (prefs.getString("current_version", null) != version) {
            edit.putString("previous_version", prefs.getString("current_version", null))
            edit.putString("current_version", version)
            // For example, a stored 1.0 with 1.1 installed gives previous 1.0 and a count of 1;
            // the next launch of 1.1 gives 2.
            edit.putInt("launches_since_upgrade", 1)
        } else {
            edit.putInt("launches_since_upgrade", prefs.getInt("launches_since_upgrade", 0) + 1)
        }
        edit.apply()
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    // Every resume counts as a launch time, so last_launch moves on each activity
                    // change, not only at app start.
                    activityRef = WeakReference(activity)
                    prefs.edit().putLong("last_launch", System.currentTimeMillis()).apply()
                }

                override fun onActivityPaused(activity: Activity) {
                    prefs.edit().putLong("last_pause", System.currentTimeMillis()).apply()
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
    }

    /**
     * A missing key reads as 0 and gives null, as does any non-positive time.
     */
    private fun dateOf(key: String): Date? = prefs.getLong(key, 0L).takeIf { it > 0 }?.let { Date(it) }

    fun snapshot(): Snapshot = Snapshot(
        prefs.getString("previous_version", null),
        prefs.getInt("launches_since_upgrade", 0),
        prefs.getString("login_method", null),
        dateOf("last_launch"),
        dateOf("last_pause"),
        activityRef
    )

    fun isLocationAllowed(): Boolean =
        ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun getAppPackage(): String = appContext.packageName

    private fun versionName(): String = try {
        // An unknown package or a null version name gives an empty string.
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
