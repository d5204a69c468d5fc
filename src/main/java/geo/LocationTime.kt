/*
 * Holds a time of day as an unsigned hour and minute, turns a Date into one, and measures the
 * minutes between two such times by converting each to minutes since midnight.
 */
package geo

import java.util.Calendar
import java.util.Date

/** A time of day, hour and minute, at which location collection starts or stops. */
data class LocationTime(val hour: UInt, val minute: UInt) {
    /**
     * toInt would wrap a UInt above Int.MAX_VALUE to a negative number; values built by
     * toLocationTime stay within 0..23 and 0..59.
     */
    fun hour(): Int = hour.toInt()
    fun minute(): Int = minute.toInt()
}

/**
 * minutesBetween example: from 22:30 to 01:15 gives 75 - 1350 = -1275; no wrap into the next day
 * takes place.
 */
object TimeUtils {
    fun toLocationTime(date: Date): LocationTime {
        val calendar = Calendar.getInstance().apply { time = date }
        // Calendar.getInstance reads the Date in the device's default time zone, so the same
        // instant can give different hours on different devices.
        return LocationTime(calendar.get(Calendar.HOUR_OF_DAY).toUInt(), calendar.get(Calendar.MINUTE).toUInt())
    }

    /** Minutes from [from] forward to [to] within one day; negative when [to] is earlier. */
    fun minutesBetween(from: LocationTime, to: LocationTime): Int =
        (to.hour() * 60 + to.minute()) - (from.hour() * 60 + from.minute())
}
