package com.valvilio.android.ads.core.concurrent

/**
 * @Description A wrapper for the object of the Runnable interface. It executes
 * the light and single task
 *
 */
internal class SingleTaskRunnable(private val function: () -> Unit) : Runnable {
    /**
     * Exceptions thrown by the function propagate to the executing thread.
     */
    override fun run() {
        function()
    }
}
