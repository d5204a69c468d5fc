/*
 * Runs SDK work on one lazily created shared pool whose queue accepts tasks only while some worker
 * is idle. ThreadWorkQueue counts the workers blocked in take or poll. When none are blocked,
 * offer fails, so ThreadPoolExecutor starts another thread, up to the maximum. Once the maximum is
 * reached, the queue acts as the rejection handler and enqueues the task anyway.
 * DefaultThreadFactory gives every thread a numbered name, non-daemon status and normal priority.
 */
package com.valvilio.android.ads.core.concurrent

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * @Description Thread pool for RunaSDK to run tasks concurrently
 *
 */
class Scheduler {
    companion object {
        val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * At least three threads: 2 cores give max(3, 3) = 3, and 8 cores give 9.
         */
        val DEFAULT_MAX_POOL_SIZE = max(3, CPU_COUNT + 1)
        private val threadPool by lazy(ThreadPoolSupplier)

        fun factory(
            minPoolSize: Int = 0,
            maxPoolSize: Int = DEFAULT_MAX_POOL_SIZE
        ): ExecutorService =
            ThreadWorkQueue().let {
                // Threads above minPoolSize stop after 60 seconds idle, and the one queue object
                // serves as both work queue and rejection handler.
                ThreadPoolExecutor(
                    minPoolSize,
                    maxPoolSize,
                    60L,
                    TimeUnit.SECONDS,
                    it,
                    DefaultThreadFactory(),
                    it
                )
            }

        fun execute(task: FutureTask<*>, timeOut: Int, unit: TimeUnit?) =
            try {
                threadPool.execute(task)
                // Blocks the caller for up to timeOut; after a timeout the task keeps running,
                // because nothing here cancels it.
                task.get(timeOut.toLong(), unit)
            } catch (t: Exception) {
                // Timeout, interruption, task failure or rejection all make this overload return
                // Unit instead of the task's result.
                Unit
            }

        fun execute(r: () -> Unit) {
            try {
                // Submission failures are swallowed here, while exceptions thrown by r arise on
                // the worker thread instead.
                threadPool.execute(SingleTaskRunnable(r))
            } catch (t: Exception) {
            }
        }

    }

    class DefaultThreadFactory(private val threadName: String = "") : ThreadFactory {
        companion object {
            private val poolNumber = AtomicInteger(1)
        }

        private val threadNumber = AtomicInteger(1)
        /**
         * Lazy, so the shared pool number is taken when the first thread is created; for example,
         * the first such factory with the default empty name yields "RunaSDK--Pool-1-Thread-1".
         */
        private val namePrefix: String by lazy { "RunaSDK-$threadName-Pool-${poolNumber.getAndIncrement()}-Thread-" }
        private val group: ThreadGroup =
            System.getSecurityManager()?.threadGroup ?: Thread.currentThread().threadGroup

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            if (t.isDaemon) {
                t.isDaemon = false
            }
            if (t.priority != Thread.NORM_PRIORITY) {
                t.priority = Thread.NORM_PRIORITY
            }
            return t
        }
    }

    class ThreadWorkQueue(
        private val delegate: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>()
    ) : BlockingQueue<Runnable> by delegate, RejectedExecutionHandler {
        private val idleThreads = AtomicInteger(0)
        override fun take(): Runnable {
            idleThreads.incrementAndGet()
            try {
                return delegate.take()
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        // Refuse queuing while no thread is idle so the pool grows up to its maximum size
        override fun offer(r: Runnable): Boolean =
            if (idleThreads.get() == 0) false else delegate.offer(r)

        override fun poll(timeout: Long, unit: TimeUnit): Runnable? {
            idleThreads.incrementAndGet()
            try {
                return delegate.poll(timeout, unit)
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
            if (executor.isShutdown) {
                throw RejectedExecutionException("Task $r rejected from $executor")
            } else {
                // Reached when offer was refused and the pool is already at its maximum; skipping
                // that check, the task joins the delegate queue for the next free worker.
                delegate.offer(r)
            }
        }
    }
}
