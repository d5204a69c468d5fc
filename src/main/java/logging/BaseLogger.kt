/*
 * Tag-bound wrapper over android.util.Log. The enabled flag starts false, so debug output is
 * silent until setEnabled(true), while warn and error always write. Formatting happens only for
 * debug lines that are actually logged.
 */
package logging

import android.util.Log

/**
 * Logcat logger of the push SDK: debug and info lines only while enabled, warnings and errors always.
 */
open class BaseLogger(private val tag: String) {
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * When disabled, returns before format runs, so the arguments are never formatted.
     */
    fun debug(message: String, vararg args: Any?) {
        if (enabled) Log.d(tag, format(message, args))
    }

    fun log(message: String, vararg args: Any?) = debug(message, *args)

    fun logMessage(message: String) = debug(message)

    /**
     * A debug line with a throwable; like debug, it writes nothing while disabled.
     */
    fun d(error: Throwable?, message: String) {
        if (enabled) Log.d(tag, message, error)
    }

    fun warn(error: Throwable?, message: String) {
        Log.w(tag, message, error)
    }

    fun error(error: Throwable?, message: String) {
        Log.e(tag, message, error)
    }

    fun logException(error: Throwable?, message: String) = error(error, message)

    /**
     * Example: ("id=%d", [5]) gives "id=5". With no args the text is kept as is, even with a
     * literal %. A placeholder with no matching arg makes String.format throw.
     */
    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)
}
