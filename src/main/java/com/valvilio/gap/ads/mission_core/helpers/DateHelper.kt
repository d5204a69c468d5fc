/*
 * Formats Date values into fixed string patterns and parses them back, and also offers a same-day
 * check and a cookie expiry formatter. Each call creates its own SimpleDateFormat, so no formatter
 * instance is shared between threads. The local helpers use the device time zone, while the cookie
 * and UTC helpers set the zone explicitly.
 */
package com.valvilio.gap.ads.mission_core.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Suppress("TooManyFunctions")
object DateHelper {
    private const val FULL = "EEE, dd-MMM-yyyy HH:mm:ss"
    private const val YYYYMMDD = "yyyyMMdd"
    private const val YYYYMMDDSLASH = "yyyy/MM/dd"
    private const val YYYMMDDDASH = "yyyy-MM-dd"
    private const val YYYYMMDDHHMM = "yyyyMMddHHmm"
    private const val YYYYMMDDHHNMSSZ = "yyyyMMddHHmmssZ"
    private const val YYYYMMDDHHMM_DASH = "yyyy-MM-dd HH:mm"

    /**
     * Compares day, month and year in the default time zone and calendar, so a date near midnight
     * can count as today or not depending on the device zone.
     */
    fun Date.isToday(): Boolean {
        val c = Calendar.getInstance()
        val target = Calendar.getInstance()
        target.time = this
        return (c.get(Calendar.DAY_OF_MONTH)) == target.get(Calendar.DAY_OF_MONTH) &&
            (c.get(Calendar.MONTH)) == target.get(Calendar.MONTH) && (c.get(Calendar.YEAR)) == target.get(
            Calendar.YEAR
        )
    }

    @JvmStatic
    fun createCookieTimeForGMT(date: Date): String {
        // Locale.US keeps day and month names in English whatever the device language, and " GMT"
        // is then appended as a literal suffix.
        val sdf = SimpleDateFormat(FULL, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return "${sdf.format(date)} GMT"
    }

    private fun createFormat(
        date: Date,
        format: String,
    ): String {
        val sdf = SimpleDateFormat(format, Locale.US)
        return sdf.format(date)
    }

    private fun createFormatInUTC(
        date: Date,
        format: String,
    ): String {
        val sdf = SimpleDateFormat(format, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(date)
    }

    @JvmStatic
    fun createYYYYMMDD(date: Date): String = createFormat(date, YYYYMMDD)

    @JvmStatic
    fun createYYYYMMDDDash(date: Date): String = createFormat(date, YYYMMDDDASH)

    @JvmStatic
    fun createYYYYMMDDHHMM(date: Date): String = createFormat(date, YYYYMMDDHHMM)

    @JvmStatic
    fun createYYYYMMDDHHMMDashInUTC(date: Date): String = createFormatInUTC(date, YYYYMMDDHHMM_DASH)

    /**
     * The Z pattern appends the local offset, such as +0100, so the string carries its zone.
     */
    @JvmStatic
    fun createYYYYMMDDHHMMSSZ(date: Date): String = createFormat(date, YYYYMMDDHHNMSSZ)

    @JvmStatic
    fun createYYYYMMDDSlash(date: Date): String = createFormat(date, YYYYMMDDSLASH)

    private fun fromFormat(
        target: String,
        format: String,
    ): Date {
        val sdf = SimpleDateFormat(format, Locale.US)
        // SimpleDateFormat.parse throws ParseException when the start of the text cannot be
        // parsed, so the current-date fallback covers only a null result.
        return sdf.parse(target) ?: Date()
    }

    @JvmStatic
    fun fromYYYYMMDD(str: String): Date = fromFormat(str, YYYYMMDD)

    @JvmStatic
    fun fromYYYYMMDDDash(str: String): Date = fromFormat(str, YYYMMDDDASH)

    @JvmStatic
    fun fromYYYYMMDDHHMM(str: String): Date = fromFormat(str, YYYYMMDDHHMM)

    @JvmStatic
    fun fromYYYYMMDDSlash(str: String): Date = fromFormat(str, YYYYMMDDSLASH)

    /**
     * Round-trips the date through the pattern and drops any field the pattern lacks. With
     * "yyyyMMddHHmm", 14:35:20 becomes 14:35:00, and with "yyyyMMdd" the time becomes local
     * midnight.
     */
    fun convertFromString(
        date: Date,
        format: String,
    ): Date {
        val formatted = createFormat(date, format)
        return fromFormat(formatted, format)
    }
}
