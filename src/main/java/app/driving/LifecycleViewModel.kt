/*
 * Records the latest lifecycle event of whatever owner it is added to as an observer, so other
 * code can check the state, for example ON_RESUME, before acting.
 */
package app.driving

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.data.LifecycleStatus

/** Follows the screen's lifecycle, so dialogs are only shown while it is resumed. */
class LifecycleViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Stays UNKNOWN until the owner delivers its first event, and only the callbacks below change
     * it; after onPause it reads ON_PAUSE until the next event arrives.
     */
    var lifecycleStatus: LifecycleStatus = LifecycleStatus.UNKNOWN
        private set

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleStatus = LifecycleStatus.ON_CREATE
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycleStatus = LifecycleStatus.ON_START
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycleStatus = LifecycleStatus.ON_RESUME
    }

    override fun onPause(owner: LifecycleOwner) {
        lifecycleStatus = LifecycleStatus.ON_PAUSE
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleStatus = LifecycleStatus.ON_STOP
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleStatus = LifecycleStatus.ON_DESTROY
    }
}
