package com.valvilio.gap.ads.client.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 *  Asynchronous task that posts its result on the main thread,
 *  optionally bounded by a timeout.
 */
abstract class TimeOutAsyncTask<P,R> {

			companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    private var params: Array<out P>? = null

    /**
     * A SynchronousQueue never holds tasks, and at most two threads exist, enough for the future
     * task and its monitor; a third concurrent submission is rejected. Each instance owns this pool
     * and nothing shuts it down, so its threads, the core one too, end after 60 s idle.
     */
    private val executor = ThreadPoolExecutor(1, 2, 60,
        TimeUnit.SECONDS, SynchronousQueue<Runnable>(), Scheduler.DefaultThreadFactory()).apply { allowCoreThreadTimeOut(true) }

    lateinit var futureTask: FutureTask<R?>
    lateinit var monitorWorker: () -> Unit
    lateinit var singleTask: () -> Unit

    var singleExecution = false

    abstract fun doInBackground(params: Array<out P>?): R?

    open fun onPost(result: R?) {}

    open fun onOccurredTimeout(e: TimeoutException): R? {
        return null
    }

    open fun onOccurredException(e: Exception): R? {
        return null
    }

    /**
     * This constructor runs doInBackground on the shared Scheduler pool with no timeout.
     */
    constructor() {
        singleExecution = true
        singleTask = {
            val result: R? = doInBackground(params)
										mainHandler.post { onPost(result) }
        }
    }

    @JvmOverloads
    constructor(timeOut: Int, unit: TimeUnit?) {
        futureTask = FutureTask<R?>(Callable<R?> {
            doInBackground(params)
        })
        monitorWorker = {
            try {
                // Blocks the monitor thread until the result arrives or the timeout passes; the
                // task itself is not cancelled on timeout.
                onPostUiThread(futureTask.get(timeOut.toLong(), unit))
            } catch (e: TimeoutException) {
                onPostUiThread(onOccurredTimeout(e))
            } catch (e: Exception) {
                onPostUiThread(onOccurredException(e))
            }
        }
    }

    private fun onPostUiThread(result: R?): Boolean = mainHandler.post { onPost(result) }

    fun execute(vararg params: P) {
        // Stored before submitting, so the background work sees the arguments of this call.
        this.params = params
        if(singleExecution) Scheduler.execute(singleTask)
        else {
            executor.execute(futureTask)
            executor.execute(monitorWorker)
        }
    }
}
