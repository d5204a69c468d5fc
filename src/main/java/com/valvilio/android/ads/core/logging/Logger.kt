package com.valvilio.android.ads.core.logging

/**
 * Logger
 */
object Logger {

    /**
     * This flag gates only error and warn; it is separate from the DebugToast verbose flag.
     */
    private var verbose = false

    @JvmStatic
    private val TAG = "RUNA-SDK"


    /**
     * debug message
     *
     * @param msg the msg parameter
     */
    @JvmStatic
    fun d(msg: String) {
        // Goes to the tagged overload with the fixed "RUNA-SDK" tag.
        d(getTag(), msg)
    }

    /**
     * error message
     *
     * @param msg  the msg parameter
     */
    @JvmStatic
    fun e(msg: String) {
        // Goes to e(msg, th) with no throwable.
        e(msg, null)
    }

    /**
     * error message
     *
     * @param msg  the msg parameter
     */
    @JvmStatic
    fun error(msg: String) {
        error(msg, null)
    }

    /**
     * warning message
     *
     * @param msg  the msg parameter
     */
    @JvmStatic
    fun w(msg: String) {
        w(msg, null)
    }

    /**
     * warn message, only when verbose mode is on
     *
     * @param msg  the msg parameter
     */
    @JvmStatic
    fun warn(msg: String) {
        // With verbose off, nothing is passed on to the two-argument warn.
        if (verbose) {
            warn(msg, null)
        }
    }

    /**
     * debug message with TAG
     *
     * @param tag the tag using which message will be logged.
     * @param msg the message string
     */
    @JvmStatic
    fun d(tag: String?, msg: String) {
    }

    /**
     * error message with Throwable
     *
     * @param msg the msg parameter
     * @param th  the th parameter
     */
    @JvmStatic
    fun e(msg: String?, th: Throwable?) {
    }

    /**
     * error message with Throwable
     *
     * @param msg  the msg parameter
     * @param th   the th parameter
     */
    @JvmStatic
    fun error(msg: String?, th: Throwable?) {
        // Null or blank messages are skipped even when verbose is on.
        if (verbose && !msg.isNullOrBlank()) {
        }
    }

    /**
     * warning message with Throwable
     *
     * @param msg the msg parameter
     * @param th  the th parameter
     */
    @JvmStatic
    fun w(msg: String?, th: Throwable?) {
    }

    /**
     * warn message with Throwable
     *
     * @param msg  the msg parameter
     * @param th   the th parameter
     */
    @JvmStatic
    fun warn(msg: String?, th: Throwable?) {
        // Null or blank messages are skipped even when verbose is on.
        if (verbose && !msg.isNullOrBlank()) {
        }
    }

    /**
     * getTag
     *
     * @return the Tag parameter
     */
    private fun getTag(): String = TAG


    /**
     * info message
     *
     * @param msg the msg parameter
     */
    @JvmStatic
    fun i(msg: String) {
    }

    /**
     * info message
     *
     * @param msg the msg parameter
     */
    @JvmStatic
    fun info(msg: String) {
        //Nothing to show.
    }

    /**
     * Toggles only this logger's verbose flag; DebugToast.verboseMode has to be set separately.
     */
    @JvmStatic
    fun verboseMode(verbose: Boolean) {
        this.verbose = verbose
    }

}
