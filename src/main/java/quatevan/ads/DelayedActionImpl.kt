/*
 * Runs a callback once after a delay. The sleep happens on a background thread, and the callback
 * moves back to the UI thread when scheduling happened there. A generation counter, raised by
 * every schedule and reset, stops a sleeping task from firing once it is out of date. Fields are
 * guarded by this object's monitor.
 */
package quatevan.ads

import quatevan.ads.DelayedAction.DelayedActionCallback
import quatevan.ads.DelayedAction.DelayedActionState

internal open class DelayedActionImpl : DelayedAction {
    @Volatile
    private var fired: Boolean = false
    private var generation = 0
    private var state: DelayedActionState = DelayedActionState.SUSPEND
    private var delayMillis = 5_000L
    private var callback: DelayedActionCallback? = null

    /**
     * Judge this action was took effect
     */
    override fun isFired() = fired

    /**
     * Callback scheduled task
     */
    protected fun fire(listener: DelayedActionCallback) {
        // fired is set before the callback runs, and reset afterwards lets a new schedule start.
        // This runs while fireIfCurrent holds the lock.
        fired = true
        listener.onTimeout()
        reset()
    }

    private fun fireIfCurrent(token: Int) {
        synchronized(this) {
            // A reset or a reschedule during the sleep changed the generation, so this stale task
            // does nothing.
            if (token != generation) return
            callback?.also { fire(it) } ?: reset()
        }
    }

    @Synchronized
    override fun schedule(callback: DelayedActionCallback, delay: Long) {
        // A second schedule while one is running is ignored and keeps the first callback and
        // delay.
        if (state == DelayedActionState.RUNNING) return
        this.callback = callback
        delayMillis = delay
        state = DelayedActionState.RUNNING
        fired = false
        val isUiThread = Dispatcher.isUiThread()
        val token = ++generation
        Dispatcher.runInBackground {
            // The background thread stays asleep for the full delay even after a reset.
            Thread.sleep(delay)
            if (isUiThread) {
                Dispatcher.runOnUiThread { fireIfCurrent(token) }
            } else {
                fireIfCurrent(token)
            }
        }
    }

    @Synchronized
    override fun reset() {
        generation++
        state = DelayedActionState.SUSPEND
        delayMillis = 5_000L
        callback = null
    }
}
