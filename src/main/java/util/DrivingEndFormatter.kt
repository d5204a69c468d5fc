package util

import java.util.Locale

/** Formats a drive's totals for the end-driving request. */
object DrivingEndFormatter {
    /** The distance in metres as a number. */
    @JvmStatic
    fun toDouble(distance: Int): Double = distance.toDouble()

    /** Seconds as "HH:mm" (minutes truncated). */
    @JvmStatic
    fun toTime(second: Int): String = String.format(Locale.ROOT, "%02d:%02d", second / 3600, second % 3600 / 60)
}
