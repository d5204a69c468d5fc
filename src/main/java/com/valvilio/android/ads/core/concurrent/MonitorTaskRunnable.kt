package com.valvilio.android.ads.core.concurrent

/**
 * @Description A wrapper for the object of the Runnable interface. It executes
 * the task that monitors the time-out of another task.
 */
internal class MonitorTaskRunnable(private val function: () -> Unit) : Runnable {
    /**
     * Runs the timeout watcher on its own thread, so it blocks that thread until the watched task
     * finishes or times out.
     */
    override fun run() {
        function()
    }
}
