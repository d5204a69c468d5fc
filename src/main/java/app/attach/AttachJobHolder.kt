/*
 * Keeps one PushManagerImpl session per view, plus a callback that follows the view's window
 * attachment. When the view attaches while a callback is set, the next obtainSession reuses the
 * existing session. restartJob schedules the callback's removal on the main thread and drops the
 * session. Creating a new session cancels that pending removal.
 */
package app.attach

import kotlinx.coroutines.Deferred
import X1.j_2
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AttachJobHolder(private val view: View) : View.OnAttachStateChangeListener {

    private var session: PushManagerImpl? = null
    private var job: Job? = null
    private var callback: TrackerEventParams? = null
    /**
     * Set only when an attach finds a callback. obtainSession clears it when reusing, so each
     * attach permits at most one reuse.
     */
    private var attached = false

    // Cancels the pending job and clears the callback on the main thread.
    @Synchronized
    fun restartJob() {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            setCallback(null)
        }
        session = null
    }

    @Synchronized
    fun obtainSession(loader: Deferred<*>): PushManagerImpl {
        val existing = session
        // Reuse needs all three: a stored session, j_2.r() returning true, and an attach since the
        // last reuse.
        if (existing != null && j_2.r() && attached) {
            attached = false
            existing.attach(loader)
            return existing
        }
        // Cancels a still-pending clear from restartJob so it cannot detach the callback after the
        // new session starts.
        job?.cancel()
        job = null
        return PushManagerImpl(view, loader).also { session = it }
    }

    fun setCallback(newCallback: TrackerEventParams?) {
        // The old callback is detached before it is replaced, so passing null only detaches.
        callback?.detach()
        callback = newCallback
    }

    override fun onViewAttachedToWindow(view: View) {
        val current = callback ?: return
        attached = true
        current.attach()
    }

    override fun onViewDetachedFromWindow(view: View) {
        callback?.detach()
    }
}
