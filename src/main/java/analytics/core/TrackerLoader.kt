/*
 * Loads tracker factories by class name through reflection, and reads the referrer and metadata of
 * the app's launch.
 */
package analytics.core

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Finds the tracker factories present in the app (the RAT tracker) and reads launch details.
 */
object TrackerLoader {
    private val FACTORY_CLASSES = listOf("com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory")

    class TrackerInfo(private val factory: TrackerFactory) {
        fun create(context: Context): EventFilter = factory.createTracker(context)
    }

    fun load(classLoader: ClassLoader): List<TrackerInfo> = FACTORY_CLASSES.mapNotNull { name ->
        try {
            val constructor = classLoader.loadClass(name).getDeclaredConstructor()
            // Allows a constructor with no arguments that is not public.
            constructor.isAccessible = true
            TrackerInfo(constructor.newInstance() as TrackerFactory)
        } catch (e: ClassNotFoundException) {
            // An absent class is skipped, so a build without the tracker yields an empty list;
            // other reflection errors, or a class that is not a TrackerFactory, still throw.
            null
        }
    }

    /** The app that started the activity, or "" when the intent does not say. */
    fun getReferrer(intent: Intent): String {
        intent.getStringExtra(Intent.EXTRA_REFERRER_NAME)?.let { return it }
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
        // Only the host part of a referrer URI is kept.
        return uri?.host ?: ""
    }

    fun getApplicationInfo(context: Context): ApplicationInfo =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
}
