package quatevan.ads

/**
 *
 * This interface defines the structure of TaskQueue and its
 * respective sub-modules.
 *
 */
interface TaskQueue<R> {

    /**
     * Sets the timeout of the running tasks.
     *
     * @param timeout in milliseconds
     */
    fun setTimeout(timeout: Long)

    /**
     * Adds a task to this [TaskQueue].
     *
     * @return true upon success.
     */
    fun add(task: TaskHandle<R>): Boolean

    /**
     * Removes a task from this [TaskQueue].
     */
    fun remove(task: TaskHandle<R>)

    /**
     * Defines the structure of TaskQueue's scheduled operation.
     *
     */
    interface TaskHandle<R> {

        /**
         * Completes the task with a result.
         */
        fun complete(result: R)

        /**
         * Fails with an error.
         */
        fun fail(error: Throwable)

        /**
         * @return true when the task is suspended.
         */
        val isSuspended: Boolean

        /**
         * @return true if the task is cancelled
         */
        val isCancelled: Boolean

        /**
         * Returns current state of this task.
         */
        val state: TaskState

        /**
         * @return true when the task is done.
         */
        val isDone: Boolean

        /**
         * The state of this task, whether it is suspended, running or done.
         */
        enum class TaskState { SUSPEND, RUNNING, DONE }
    }
}
