/*
 * Keeps push registration current without per-screen code by hooking the application's activity
 * callbacks; only the resume callback acts.
 */
package app.push.pnp

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Brings the PNP registration in line with the notification setting each time an activity resumes.
 */
internal class LifecycleRegistrar {
    fun register(context: Context) {
        // If the context does not lead to an Application, register returns without hooking
        // anything.
        val app = context.applicationContext as? Application ?: return
        // Each call adds another callback, so calling register twice resets twice per resume.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Fires for every activity in the process, not only one screen.
                PushManager.instance.reset()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
