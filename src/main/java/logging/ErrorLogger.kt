/*
 * Writes everything at error level under the fixed tag ErrorLogger. The many instance aliases come
 * down to three Log.e forms, and each companion method forwards to the single shared instance, so
 * calls from Kotlin and Java end in the same place.
 */
package logging

import android.util.Log

/**
 * The app's error log: every caught failure and notable message goes here, so a failure that a screen
 * recovers from is still on record. Callers use the shared [instance] or the companion's shortcuts.
 */
class ErrorLogger {

    fun log(throwable: Throwable) {
        // Uses the class name when the message is null, so an exception without a message still
        // gets a readable line.
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }

    fun log(message: String) {
        Log.e(TAG, message)
    }

    fun logError(throwable: Throwable) = log(throwable)

    fun logError(message: String) = log(message)

    fun logError(tag: String, message: String, throwable: Throwable) {
        // The caller's tag goes into the text, not the Log tag, so every line stays under
        // ErrorLogger; e.g. tag "Api", message "timeout" logs "Api: timeout".
        Log.e(TAG, "$tag: $message", throwable)
    }

    fun logException(throwable: Throwable) = log(throwable)

    fun recordException(throwable: Throwable) = log(throwable)

    fun logMessage(message: String) = log(message)

    companion object {
        private const val TAG = "ErrorLogger"

        // JvmStatic gives Java a static getter for the instance on ErrorLogger itself.
        @JvmStatic
        val instance = ErrorLogger()

        fun log(throwable: Throwable) = instance.log(throwable)

        fun log(message: String) = instance.log(message)

        fun logError(throwable: Throwable) = instance.logError(throwable)

        fun logError(message: String) = instance.logError(message)

        fun logError(tag: String, message: String, throwable: Throwable) = instance.logError(tag, message, throwable)

        fun logException(throwable: Throwable) = instance.logException(throwable)

        fun logMessage(message: String) = instance.logMessage(message)
    }
}
