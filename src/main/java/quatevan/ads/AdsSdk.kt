package quatevan.ads

import android.content.Context
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.track.Track

class AdsSdk {
    companion object {

        var isInitialized: Boolean = false
            private set

        fun initialize(context: Context) {
            // Referenced so that the object gets initialized
            RunaInitializer
            Env.init(context) {
                // Tracking starts off the calling thread once Env has finished initializing.
                Dispatcher.runInBackground {
                    Track.init(context, "1.11.1")

                    // Referenced so that the observer gets initialized
                    val observer = ApplicationObserver
                }
            }
            // Set right away, before the background tracking setup has run.
            isInitialized = true
        }
    }
}
