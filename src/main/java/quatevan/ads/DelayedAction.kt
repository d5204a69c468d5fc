package quatevan.ads

internal interface DelayedAction {

    /**
     * describe State of delay action
     */
    enum class DelayedActionState {
        SUSPEND,
        RUNNING
    }

    fun isFired(): Boolean

    /**
     * Schedule delay task run
     */
    fun schedule(callback: DelayedActionCallback, delay: Long)

    /**
     * Reset action
     */
    fun reset()

    fun interface DelayedActionCallback {
        fun onTimeout()
    }

    companion object {
        fun create(): DelayedAction = DelayedActionImpl()
    }
}
