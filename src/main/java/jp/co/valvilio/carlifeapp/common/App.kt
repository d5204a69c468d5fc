/*
 * Screens write the shared counters and flags directly as they start, resume, pause and stop.
 * instance is set in onCreate, so getAppContext gives null before then. The component manager
 * builds AppComponent from this App the first time it is asked and then returns that one object.
 */
package jp.co.valvilio.carlifeapp.common

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The Application: the process-wide state the screens share (how many DrivingActivity screens are
 * alive, whether the app is in the foreground, which screen was shown last) and the root of the DI
 * component every Hilt-style base reaches through generatedComponent().
 */
class App : Application(), GeneratedComponentManagerHolder {

    /**
     * The manager runs the supplier once and keeps the AppComponent it builds; passing this gives
     * the component the App itself for its Context-taking providers.
     */
    private val componentManager = ApplicationComponentManager(ComponentSupplier { AppComponent(this) })

    /** Screens of the app alive now; DrivingActivity counts up in onCreate and down in onDestroy. */
    var activityCount: Int = 0

    /** True between DrivingActivity.onResume and onPause. */
    var isForeground: Boolean = false

    /** Class name of the screen that was resumed last. */
    var currentActivityName: String? = null

    /** The app's mode; the drive-log list goes back to home when it is 1. */
    var mode: Int = 0

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity starts, so activities always find instance
        // set.
        instance = this
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** 1 while the app is in the foreground, else 0. */
    fun getAppState(): Int = if (isForeground) 1 else 0

    companion object {
        @JvmStatic
        var instance: App? = null
            private set

        @JvmStatic
        fun getAppContext(): Context? = instance?.applicationContext
    }
}
