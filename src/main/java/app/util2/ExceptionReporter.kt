/*
 * Forwards each throwable to ErrorLogger; instance exposes the object to Java through a static
 * getter.
 */
package app.util2

import logging.ErrorLogger

/** Reports a caught failure to the app's error log. */
object ExceptionReporter {
    @JvmStatic
    val instance: ExceptionReporter
        get() = this

    @JvmStatic
    fun report(throwable: Throwable) {
        ErrorLogger.instance.recordException(throwable)
    }
}
