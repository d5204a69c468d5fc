package app.deeplink

import logging.ErrorLogger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats a Double with a given decimal pattern and rounding mode,
 * returns the formatted result as a Double.
 */
fun Double.formatDouble(
    decimal: String = "#.###",
    roundingMode: RoundingMode = RoundingMode.DOWN
): Double {
    // Parsing the formatted text back gives truncation, e.g. 1.23456 with "#.###" and DOWN gives
    // 1.234.
    return try {
        DecimalFormat(decimal, DecimalFormatSymbols.getInstance(Locale.ROOT)).apply {
            this.roundingMode = roundingMode
        }.format(this).toDouble()
    } catch (e: Throwable) {
        ErrorLogger.instance.logError(e)
        // 0.0 also comes back when the formatted text cannot be parsed.
        0.0
    }
}
