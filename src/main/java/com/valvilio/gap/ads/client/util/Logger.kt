/*
 * Gives static logging entry points under the "ApiClient" tag. The one-argument d, e, error and w
 * overloads forward to their two-argument forms, passing the default tag or a null throwable.
 * verboseMode sets a flag that is kept in this singleton across calls.
 */
package com.valvilio.gap.ads.client.util

@Suppress("unused")
internal object Logger {

    private const val TAG = "ApiClient"

    /**
     * Set only through verboseMode and read only by warn(msg, throwable).
     */
    @JvmStatic
    private var isVerbose = false

    @JvmStatic
    fun d(msg: String) {
        d(debugTag(), msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String) {
    }

    /**
     * The showDetail value, true by default, is passed through unchanged to the three-argument
     * form.
     */
    @JvmStatic
    fun e(msg: String, showDetail: Boolean = true) {
        e(msg, throwable = null, showDetail = showDetail)
    }

    @JvmStatic
    fun e(msg: String?, throwable: Throwable?, showDetail: Boolean = true) {
    }

    @JvmStatic
    fun error(msg: String) {
        error(msg, throwable = null)
    }

    @JvmStatic
    fun error(msg: String?, throwable: Throwable?) {
    }

    @JvmStatic
    fun i(msg: String) {
    }

    @JvmStatic
    fun info(msg: String) {
    }

    @JvmStatic
    fun verboseMode(verbose: Boolean) {
        isVerbose = verbose
    }

    @JvmStatic
    fun w(msg: String) {
        w(msg, throwable = null)
    }

    @JvmStatic
    fun w(msg: String?, throwable: Throwable?) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun warn(msg: String?, throwable: Throwable?) {
        if (isVerbose && msg != null) {
            msg.length
        }
        if (isVerbose && throwable != null) {
            throwable.stackTraceToString()
        }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun warn(msg: String) {
    }

    private fun debugTag(): String {
        return TAG
    }

}
