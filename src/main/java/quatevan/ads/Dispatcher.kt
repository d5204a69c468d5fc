/*
 * Sends work to a shared executor, the UI thread, or a new unpooled thread.
 */
package quatevan.ads

import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.util.isUIThread
import com.valvilio.android.ads.core.util.runOnUIThread
import java.util.concurrent.ExecutorService

object Dispatcher {

    // Pool sized from the CPU count
    val executor: ExecutorService = Scheduler.factory(0, Scheduler.CPU_COUNT * 2 + 1)
    val mainThread: Thread
        get() = AdFactories.ThreadProvider.currentThread()

    fun runInBackground(r: () -> Unit) = execute(r)

    fun execute(r: () -> Unit) = executor.execute(r)

    fun runOnUiThread(r: () -> Unit) = runOnUIThread(r)

    fun isUiThread(): Boolean = isUIThread()
    
    fun startThread(r: () -> Unit) {
        // Each call starts a separate thread outside the executor.
        Thread(r).start()
    }
}
