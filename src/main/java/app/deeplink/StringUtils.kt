package app.deeplink

import logging.ErrorLogger

/**
 * Parses a String to Double safely, returning null on failure.
 */
fun String.parseDoubleOrNull(): Double? {
    return try {
        this.toDoubleOrNull()
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
        null
    }
}
