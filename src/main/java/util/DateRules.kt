/*
 * Top-level date checks on Joda-Time local values. A null or unparsable string gives false or null
 * instead of throwing. Each time window includes its start and excludes its end.
 */
package util

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

private const val DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm"
private const val PROMOTION_HOURS = 24

private fun parseDateTime(text: String?): LocalDateTime? = text?.let {
    // runCatching turns a parse failure into null, so callers can fall back or return false.
    runCatching { LocalDateTime.parse(it, DateTimeFormat.forPattern(DATE_TIME_PATTERN)) }.getOrNull()
}

/** True while [now] is within the 24 hours after the promotion was first shown ("yyyy/MM/dd HH:mm"). */
fun isInPromotionPeriod(now: LocalDateTime, shownDateTime: String?): Boolean {
    val shown = parseDateTime(shownDateTime) ?: return false
    // Example: shown at 10:00 on some day, this is true from that 10:00 through 09:59 the next day
    // and false from 10:00 the next day on.
    return !now.isBefore(shown) && now.isBefore(shown.plusHours(PROMOTION_HOURS))
}

/** True while [now] is less than [days] days after [dateTime] ("yyyy/MM/dd HH:mm", or a date "yyyy/MM/dd"). */
fun isWithinDays(now: LocalDateTime, dateTime: String?, days: Int): Boolean {
    // The date-only form is tried only after the full pattern fails; a null string fails both and
    // gives false.
    val start = parseDateTime(dateTime)
        ?: runCatching { LocalDate.parse(dateTime, DateTimeFormat.forPattern("yyyy/MM/dd")).toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT) }.getOrNull()
        ?: return false
    // A date-only value starts at midnight. A days value of 0 always gives false, since the window
    // is then empty.
    return !now.isBefore(start) && now.isBefore(start.plusDays(days))
}

/** Days from today until a date "yyyyMMdd" (or "yyyyMM", the first of the month); null when unparsable. */
fun daysUntil(dateString: String?): Int? {
    val date = when (dateString?.length) {
        // The length alone picks the pattern; any other length gives null.
        8 -> runCatching { LocalDate.parse(dateString, DateTimeFormat.forPattern("yyyyMMdd")) }.getOrNull()
        6 -> runCatching { LocalDate.parse(dateString, DateTimeFormat.forPattern("yyyyMM")) }.getOrNull()
        else -> null
    } ?: return null
    // Negative for a past date, 0 for today, counted between local dates in the default time zone.
    return Days.daysBetween(LocalDate.now(), date).days
}

/** The list without nulls; a null list gives an empty one. */
fun <T : Any> normalizeList(list: List<T?>?): List<T> = list?.filterNotNull() ?: emptyList()
