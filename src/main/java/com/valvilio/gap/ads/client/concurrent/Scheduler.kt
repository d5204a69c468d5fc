package com.valvilio.gap.ads.client.concurrent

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

/**
 * Simple utility for multi-threading, customized asynchronous task with [java.util.concurrent.Executors].
 */
class Scheduler private constructor() {
    /**
     *  Default ThreadFactory (Runnable) -> Thread.
     */
    class DefaultThreadFactory @JvmOverloads constructor(private val threadName: String = "") : ThreadFactory {
        /**
         * Threads go into the security manager's group when one is installed, otherwise into the
         * caller's group.
         */
        private val group: ThreadGroup = System.getSecurityManager()?.threadGroup
                ?: Thread.currentThread().threadGroup!!
        private val threadNumber = AtomicInteger(1)
        /**
         * Lazy, so the pool number is taken when the first thread is created rather than when the
         * factory is built.
         */
        private val namePrefix by lazy {
            "RunaSDK-$threadName-Pool-${poolNumber.getAndIncrement()}-Thread-"
        }

        companion object {
            private val poolNumber: AtomicInteger = AtomicInteger(1)
        }

        override fun newThread(r: Runnable): Thread {
            val thread = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            // Workers are always non-daemon with normal priority, whatever the creating thread
            // had.
            if (thread.isDaemon) thread.isDaemon = false
            if (thread.priority != Thread.NORM_PRIORITY) thread.priority = Thread.NORM_PRIORITY
            return thread
        }
    }

    /**
     *  [BlockingQueue] wrapper used as both work queue and rejection handler of a [ThreadPoolExecutor].
     *
     *  [offer] only accepts a task while a worker thread is idle, so the pool grows up to its
     *  maximum size first; tasks rejected after that are queued in [rejectedExecution].
     */
    class ThreadWorkQueue @JvmOverloads constructor(private val delegate: BlockingQueue<Runnable> = LinkedBlockingQueue()) : BlockingQueue<Runnable> by delegate, RejectedExecutionHandler {
        /**
         * Counts workers currently blocked in take() or poll(); offer() relies on it to decide
         * between queueing a task and starting a thread.
         */
        private val idleThreads = AtomicInteger()
        override fun take(): Runnable {
            idleThreads.incrementAndGet()
            try {
                return delegate.take()
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        override fun offer(runnable: Runnable): Boolean {
            // Returning false while no worker is idle makes ThreadPoolExecutor create a new thread
            // up to its maximum before it queues anything.
            return if (idleThreads.get() == 0) false else delegate.offer(runnable)
        }

        override fun poll(timeout: Long, unit: TimeUnit): Runnable? {
            idleThreads.incrementAndGet()
            try {
                return delegate.poll(timeout, unit)
            } finally {
                idleThreads.decrementAndGet()
            }
        }

        /**
         * Past the maximum pool size, the rejected task is queued here, so tasks still run unless
         * the executor is shut down.
         */
        override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
            if (executor.isShutdown)  throw RejectedExecutionException("Task $r rejected from $executor")
            delegate.offer(r)
        }
    }

    companion object {
        val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * At least 3 threads; with 4 CPUs the maximum is 5.
         */
        val DEFAULT_MAX_POOL_SIZE = maxOf(3, CPU_COUNT + 1)

        private val threadPool: ExecutorService by lazy { factory() }


        /**
         * Blocks the caller for up to timeOut; a timeout or task failure is swallowed and the task
         * can keep running.
         */
        fun execute(task: FutureTask<*>, timeOut:Int, unit:TimeUnit?)= try {
             threadPool.execute(task)
             task.get(timeOut.toLong(), unit)
        } catch (e: Exception) {
            // failures are ignored
        }

        fun execute(r: () -> Unit) {
            try {
                threadPool.execute { r() }
            } catch (e: Exception) {
                // failures are ignored
            }
        }

        /**
         * Create your own ExecutorService (ThreadPool) with default settings.
         * The same [ThreadWorkQueue] serves as work queue and rejection handler.
         */
        fun factory(minPoolSize: Int = 0,
                    maxPoolSize: Int = DEFAULT_MAX_POOL_SIZE
        ): ExecutorService = ThreadWorkQueue().let {
            // With a core size of 0, idle threads end after 60 seconds.
            ThreadPoolExecutor(
                    minPoolSize, maxPoolSize,
                    60L, TimeUnit.SECONDS,
                    it, DefaultThreadFactory(), it
            )
        }
    }
}
