/*
 * Completes each registered handle with true once its isDone check passes twice,
 * checkViewableMilliSecond apart, on a single background thread. A handle is checked only while
 * isSuspended or state SUSPEND holds; otherwise, or once its reference is cleared, it is removed.
 * When no handle passes the first check the loop removes dropped ones, waits initializeMilliSecond
 * and starts over; otherwise it waits, re-checks, completes and removes those still passing.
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

object ViewableObserver : Runnable, TaskQueue<Boolean> {
    /**
     * Maximum pool size 1 keeps at most one observe loop running; further submissions queue.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        0, 1, 0L, TimeUnit.SECONDS,
        LinkedBlockingQueue(), Scheduler.DefaultThreadFactory("Viewable")
    )
    private var observationTargets: MutableList<WeakReference<TaskQueue.TaskHandle<Boolean>>> =
        Collections.synchronizedList(mutableListOf())
    /**
     * Wait between rounds in which no handle passes the first check, 300 ms; setTimeout never
     * changes it.
     */
    private var initializeMilliSecond: Long = 300
    /**
     * Gap between the two checks, 1000 ms by default; the only interval setTimeout changes.
     */
    private var checkViewableMilliSecond: Long = 1000

    private fun observe() {
        /**
         * 1. loop of registered view
         * 2. visibility check
         * 3. validate loop
         * 4. sleep (for 1 second)
         * 5. validate
         * 6. resolve
         * 7. unregister
         */
        try {
            while (observationTargets.size > 0) {
                // Snapshot under the lock so isDone and complete run without holding it.
                val sources: MutableList<WeakReference<TaskQueue.TaskHandle<Boolean>>> = mutableListOf()
                synchronized(observationTargets) {
                    observationTargets.forEach {
                        sources.add(it)
                    }
                }

                // 1st run
                val unregisterTargets: MutableList<WeakReference<TaskQueue.TaskHandle<Boolean>>> = mutableListOf()
                val targets = sources.filter { wr ->
                    try {
                        val target = wr.get()
                        if (target == null) {
                            unregisterTargets.add(wr)
                            false
                        } else {
                            // A handle qualifies when isSuspended or its state is SUSPEND holds
                            // and isDone is true; failing isDone alone keeps it registered for the
                            // next round.
                            if (target.isSuspended || target.state == TaskQueue.TaskHandle.TaskState.SUSPEND) {
                                target.isDone
                            } else {
                                // Not suspended, so this handle is queued for removal and left
                                // out of targets.
                                unregisterTargets.add(wr)
                                false
                            }
                        }
                    } catch (e: NullPointerException) {
                        unregisterTargets.add(wr)
                        false
                    }
                }

                // Nothing passed, so the second check is skipped; only dropped handles are removed
                // and, with defaults, the next round starts after 300 ms.
                if (targets.isEmpty()) {
                    if (unregisterTargets.isNotEmpty()) {
                        observationTargets.syncRemoveTargets(unregisterTargets)
                    }
                    // sleep
                    if (0 < initializeMilliSecond) {
                        Thread.sleep(initializeMilliSecond)
                    }
                    Logger.d("[ViewableTest] Waited $initializeMilliSecond milli sec next processing")
                    continue
                }

                // sleep
                if (0 < checkViewableMilliSecond) {
                    Thread.sleep(checkViewableMilliSecond)
                }

                Logger.d("[ViewableTest] Waited $checkViewableMilliSecond milli sec")

                // 2nd run
                val finishObserveTargets = targets.filter { wr ->
                    try {
                        // Second check of the first-pass survivors after the wait; e.g. a handle
                        // visible at the first check but not 1000 ms later is neither completed
                        // nor removed and is tried again next round.
                        val target = wr.get()
                        if (target == null) {
                            unregisterTargets.add(wr)
                            false
                        } else {
                            if (target.isSuspended || target.state == TaskQueue.TaskHandle.TaskState.SUSPEND) {
                                target.isDone
                            } else {
                                unregisterTargets.add(wr)
                                false
                            }
                        }
                    } catch (e: NullPointerException) {
                        unregisterTargets.add(wr)
                        false
                    }
                }
                // finish observation targets
                if (finishObserveTargets.isNotEmpty()) {
                    // Always completes with true, then queues the handle for removal so it is not
                    // completed again.
                    finishObserveTargets.forEach { wr ->
                        wr.get()?.complete(true)
                        unregisterTargets.add(wr)
                    }
                }

                // Removes cleared, non-qualifying and completed handles together after both
                // passes.
                observationTargets.syncRemoveTargets(unregisterTargets)
            }
        } catch (e: Throwable) {
            Logger.e("[ViewableTest] ObserverUseCaseImpl|observe", e)
            try {
                // Fails every remaining handle, ignoring errors from that step, then replaces the
                // list with an empty one.
                notifyError(e)
            } catch (e: Throwable) {
                // ignore.
            }
            // Clean-Up
            observationTargets = Collections.synchronizedList(mutableListOf())
            Track.error("", "", "ObserverUseCaseImpl|observe", e)
        }
    }

    /**
     * Only positive values count; setTimeout(0) keeps the current gap, 1000 ms by default.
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
        // Weak so registration never keeps a handle alive; a collected one is removed in the next
        // pass.
        val weakReference = WeakReference(target)
        return try {
            observationTargets.add(weakReference)
            Logger.d("[ViewableTest] Registered Listener. Size : ${observationTargets.size}")
            if (0 == (executor as ThreadPoolExecutor).activeCount) {
                executor.execute(this)
                Logger.d("[ViewableTest] Executed observe().")
            }
            true
        } catch (e: Exception) {
            Logger.e("register", e)
            Track.error("", "", "ObserverUseCaseImpl|register", e)
            false
        }
    }

    override fun remove(target: TaskQueue.TaskHandle<Boolean>) {
        try {
            observationTargets.syncRemoveTarget(target)
            Logger.d("[ViewableTest] Unregistered Listener. Size : ${observationTargets.size}")
        } catch (e: Exception) {
            Logger.e("unregister", e)
            Track.error("", "", "ObserverUseCaseImpl|unregister", e)
        }
    }

    override fun run() {
        observe()
    }
}
