/*
 * Logging facade whose d, e and w methods take messages but write nothing; the only state is the
 * clientDebug flag.
 */
package com.valvilio.gap.ads.mission_core.logger

/**
 * SDK log
 */
internal object RewardSdkLog {

    /**
     * Starts false and is only ever set to true, by isDebuggable; nothing here resets it.
     */
    var clientDebug = false
        private set

    internal fun isDebuggable() {
        clientDebug = true
    }

    // No output is written for any log level.
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun d(message: String) {
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun e(message: String, throwable: Throwable? = null) {
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun w(message: String, throwable: Throwable? = null) {
    }

}
