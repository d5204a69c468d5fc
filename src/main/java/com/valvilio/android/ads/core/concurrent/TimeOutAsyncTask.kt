package com.valvilio.android.ads.core.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.FutureTask
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A task gives the time-out mechanism to the AsyncTask
 */
abstract class TimeOutAsyncTask<P, R> {
    companion object {
        private val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    private var params: Array<out P>? = null
    /**
     * A SynchronousQueue holds no tasks, so at most two threads run the background task and its
     * monitor; a third execution on the same instance is rejected. Each instance owns this pool and
     * nothing shuts it down, so its threads, the core one too, end after 60 s idle.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        1,
        2,
        60L,
        TimeUnit.SECONDS,
        SynchronousQueue(),
        Scheduler.DefaultThreadFactory()
    ).apply { allowCoreThreadTimeOut(true) }

    private var useSingleTask = false
    private lateinit var singleTask: () -> Unit
    private lateinit var futureTask: FutureTask<R?>
    private lateinit var monitorWorker: () -> Unit

    @Suppress("UNCHECKED_CAST")
    constructor(timeOut: Int, unit: TimeUnit?) {
        // Params are read when the task runs, so execute must set them first.
        futureTask = FutureTask(Callable {
            onDoInBackground(params)
        })

        // A timeout or exception replaces the result with the hook's value; the background task is
        // not cancelled on timeout.
        monitorWorker = {
            val result: R? = try {
                futureTask.get(timeOut.toLong(), unit)
            } catch (e: TimeoutException) {
                onOccuredTimeout(e)
            } catch (e: Exception) {
                onOccuredException(e)
            }
            onPostUiThread(result)
        }
    }

    /**
     * Without a timeout the work runs on the shared Scheduler pool.
     */
    constructor() {
        useSingleTask = true

        singleTask = {
            onPostUiThread(onDoInBackground(params))
        }
    }

    open fun onOccuredTimeout(e: TimeoutException?): R? = null

    open fun onOccuredException(e: Exception?): R? = null

    protected open fun onPost(result: R?) {}

    protected abstract fun doInBackground(params: Array<out P>?): R?

    @Suppress("UNCHECKED_CAST")
    private fun onPostUiThread(result: R?): Boolean = mainHandler.post { onPost(result) }

    @Suppress("UNCHECKED_CAST")
    private fun onDoInBackground(params: Array<out P>?): R? {
        // doInBackground receives null when no params were set.
        return doInBackground(params)
    }

    /**
     * The FutureTask runs only once, so a second call on the same instance does not redo the work.
     */
    fun execute(vararg params: P) {
        this.params = params
        if (useSingleTask) {
            Scheduler.execute(singleTask)
        } else {
            executor.execute(futureTask)
            executor.execute(MonitorTaskRunnable(monitorWorker))
        }
    }
}
