/*
 * Writes formatted log lines under one tag. Debug and info lines are gated by a per-logger flag, a
 * process-wide flag and a minimum level.
 */
package analytics.core

import android.util.Log

/**
 * Logcat logger of the analytics SDK. Debug and info lines are written while debug logging is on for
 * this logger or globally; warnings and errors always.
 */
class TrackerLogger(private val tag: String = "RAT") {
    /**
     * Starts from the global flag at construction, and later global changes still apply through
     * debugOn.
     */
    var isDebugEnabled: Boolean = globalDebug
    var level: Int = Log.DEBUG

    fun setDebug(enabled: Boolean) {
        isDebugEnabled = enabled
    }

    private fun fmt(message: String?, args: Array<out Any?>): String =
        if (message == null) "" else if (args.isEmpty()) message else String.format(message, *args)

    private fun debugOn() = isDebugEnabled || globalDebug

    fun debug(message: String?, vararg args: Any?) {
        // Log.DEBUG is 3 and Log.INFO is 4, so setting level to INFO keeps info lines and drops
        // debug ones.
        if (debugOn() && level <= Log.DEBUG) Log.d(tag, fmt(message, args))
    }

    fun log(message: String?, vararg args: Any?) = debug(message, *args)

    fun info(error: Throwable?, message: String?, vararg args: Any?) {
        if (debugOn() && level <= Log.INFO) Log.i(tag, fmt(message, args), error)
    }

    fun warn(message: String?, vararg args: Any?) {
        Log.w(tag, fmt(message, args))
    }

    fun logWarning(message: String?) = warn(message)

    fun error(error: Throwable?, message: String?, vararg args: Any?) {
        Log.e(tag, fmt(message, args), error)
    }

    fun logError(message: String?) = error(null, message)

    fun logError(error: Throwable?, message: String?) = error(error, message)

    fun reportError(error: Throwable?, message: String?, vararg args: Any?) = error(error, message, *args)

    companion object {
        @Volatile
        private var globalDebug = false

        fun setDebugGlobally(enabled: Boolean) {
            globalDebug = enabled
        }
    }
}
