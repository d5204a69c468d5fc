/*
 * Splits on colons and folds the parts as base-60 digits.
 */
package util

/** Converts the driving API's remaining time ("HH:mm:ss", or "mm:ss") to milliseconds. */
object TimeConverter {

    /** A null or malformed time gives 0. */
    @JvmStatic
    fun toMilliseconds(time: String?): Long {
        // A non-numeric part makes the whole function return 0 through the non-local return.
        val parts = time?.trim()?.split(":")?.map { it.toLongOrNull() ?: return 0L } ?: return 0L
        if (parts.isEmpty() || parts.size > 3) return 0L
        // Example: "01:02:03" gives ((1·60+2)·60+3)·1000 = 3723000, and "02:03" gives 123000.
        return parts.fold(0L) { total, part -> total * 60 + part } * 1000L
    }
}
