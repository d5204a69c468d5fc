/*
 * Polls registered handles on one background thread: each live handle whose isSuspended and
 * isCancelled are both true gets complete(isDone) every cycle, and all others are removed. add
 * wraps handles in WeakReferences, appends them to the shared synchronized list and starts observe
 * when no worker is active. The loop stops once the list is empty; any throwable fails all handles
 * and empties the list.
 */
package quatevan.ads

import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object VideoViewableObserver : Runnable, TaskQueue<Boolean> {
    /**
     * Maximum pool size 1 keeps at most one observe loop running; further execute calls wait in
     * the unbounded queue.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        0, 1, 0L, TimeUnit.SECONDS,
        LinkedBlockingQueue(), Scheduler.DefaultThreadFactory("VideoViewable")
    )
    /**
     * Volatile because observe replaces the list after an error, and add and remove on other
     * threads must see the new one.
     */
    @Volatile
    private var observationTargets: MutableList<WeakReference<TaskQueue.TaskHandle<Boolean>>> =
        Collections.synchronizedList(mutableListOf())
    /**
     * Sleep in milliseconds after each poll, 500 until setTimeout changes it.
     */
    private var checkViewableMilliSecond: Long = 500

    private fun observe() {
        try {
            while (observationTargets.size > 0) {
                val sources: MutableList<WeakReference<TaskQueue.TaskHandle<Boolean>>> = mutableListOf()
                // Snapshot under the list's lock so complete and isDone run without holding it.
                synchronized(observationTargets) {
                    observationTargets.forEach {
                        sources.add(it)
                    }
                }

                val finishObserveTargets: MutableList<WeakReference<TaskQueue.TaskHandle<Boolean>>> = mutableListOf()
                sources.forEach { wr ->
                    try {
                        val target = wr.get()
                        if (target != null) {
                            // A cleared reference, a NullPointerException, or any handle not both
                            // suspended and cancelled is queued for removal.
                            if (target.isSuspended) {
                                if (target.isCancelled) {
                                    target.complete(target.isDone)
                                } else {
                                    finishObserveTargets.add(wr)
                                }
                            } else {
                                finishObserveTargets.add(wr)
                            }
                        } else {
                            finishObserveTargets.add(wr)
                        }
                    } catch (e: NullPointerException) {
                        finishObserveTargets.add(wr)
                    }
                }

                // sleep
                Thread.sleep(checkViewableMilliSecond)

                // Removal follows the sleep, so finished handles stay listed for one more
                // interval, 500 ms by default.
                observationTargets.syncRemoveTargets(finishObserveTargets)
            }
        } catch (e: Throwable) {
            try {
                // Errors while failing handles are swallowed so the list is still reset.
                notifyError(e)
            } catch (e: Throwable) {
                // ignore.
            }
            // Clean-Up
            observationTargets = Collections.synchronizedList(mutableListOf())
            Track.error("", "", "VideoObserverUseCaseImpl|observe", e)
        }
    }

    /**
     * Only positive values count; setTimeout(0) leaves the interval at its current value.
     */
    override fun setTimeout(millis: Long) {
        if (0 < millis) {
            checkViewableMilliSecond = millis
        }
    }

    private fun notifyError(e: Throwable) {
        synchronized(observationTargets) {
            observationTargets.forEach {
                try {
                    it.get()?.fail(e)
                } catch (e: NullPointerException) {
                    // ignore.
                }
            }
        }
    }

    /**
     * Returns false when the contains check matches or registration throws; otherwise true, after
     * submitting observe if no worker is active.
     */
    override fun add(target: TaskQueue.TaskHandle<Boolean>): Boolean {
        if (observationTargets.contains(target)) {
            return false
        }
        val weakReference = WeakReference(target)
        return try {
            observationTargets.add(weakReference)
            Logger.d("[VideoViewableTest] Registered Listener.")
            if (0 == (executor as ThreadPoolExecutor).activeCount) {
                executor.execute(this)
                Logger.d("[VideoViewableTest] Executed observe().")
            }
            true
        } catch (e: Exception) {
            Logger.e("register VideoObserverUseCaseImpl", e)
            Track.error("", "", "VideoObserverUseCaseImpl|register", e)
            false
        }
    }

    override fun remove(target: TaskQueue.TaskHandle<Boolean>) {
        try {
            observationTargets.syncRemoveTarget(target)
            Logger.d("[VideoViewableTest] Unregistered Listener.")
        } catch (e: Exception) {
            Logger.e("unregister VideoObserverUseCaseImpl", e)
            Track.error("", "", "VideoObserverUseCaseImpl|unregister", e)
        }
    }

    override fun run() {
        observe()
    }
}
