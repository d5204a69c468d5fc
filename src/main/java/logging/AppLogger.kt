/*
 * Thin wrapper over android.util.Log: every short name and alias forwards to one of four level
 * methods. A null message is logged as empty text, so Log never gets a null message.
 */
package logging

import android.util.Log

/**
 * The reward SDK's log: a tag naming the module and a message, with the failure where there is one.
 * Debug and info lines go to the debug and info levels, warnings and errors to theirs.
 */
object AppLogger {

    /**
     * log writes at debug level, not a general level; logError at the end is the error-level
     * alias.
     */
    fun log(tag: String, message: String?, throwable: Throwable? = null) = debug(tag, message, throwable)

    fun debug(tag: String, message: String?, throwable: Throwable? = null) {
        // orEmpty turns a null message into an empty string; with a null throwable no stack trace
        // is appended.
        Log.d(tag, message.orEmpty(), throwable)
    }

    fun d(tag: String, message: String?, throwable: Throwable? = null) = debug(tag, message, throwable)

    fun info(tag: String, message: String?, throwable: Throwable? = null) {
        Log.i(tag, message.orEmpty(), throwable)
    }

    fun i(tag: String, message: String?, throwable: Throwable? = null) = info(tag, message, throwable)

    fun warn(tag: String, message: String?, throwable: Throwable? = null) {
        Log.w(tag, message.orEmpty(), throwable)
    }

    fun w(tag: String, message: String?, throwable: Throwable? = null) = warn(tag, message, throwable)

    fun error(tag: String, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }

    fun e(tag: String, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    fun logError(tag: String, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)
}
