/*
 * Computes reminder push times and parses, formats and compares dates with Joda-Time.
 * nextReminderTime builds today's date at the configured hour and minute. It then moves that time
 * forward by the day count from daysUntilWeekday when the moment has already passed or falls on
 * the wrong weekday. The other functions are standalone helpers; the parsing ones swallow errors
 * and return -1, null or false instead of throwing.
 */
package app.util3

import jp.co.valvilio.carlifeapp.data.DateTimeWeekOfDay
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingData
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import logging.ErrorLogger
import kotlin.math.abs

/**
 * 時(h)の取得
 */
fun DateTime.parseHour(): Int {
    try {
        // Formats the hour as two digits and parses it back, giving 0 to 23. If anything throws,
        // the error is logged and -1 is returned.
        return Integer.parseInt(this.toString("HH"))
    } catch (t: Throwable) {
        ErrorLogger.logError(t)
        return -1
    }
}

/**
 * 基準日からaddDays日以上経っているかの判定
 * 基準日 + addDays日～
 */
fun LocalDate.isDateOnOrAfter(dateString: String, addDays: Int): Boolean {
    return try {
        // True when this date is on or after dateString plus addDays. For example, with a base of
        // the 1st and addDays 3, the 4th and later return true and the 3rd returns false. An
        // unparsable dateString yields null, which is not equal to true, so the result is false.
        parseDateOrNull(dateString)?.plusDays(addDays)?.let { t -> !this.isBefore(t) } == true
    } catch (_: Throwable) {
        false
    }
}

/**
 * Pushを受け取る次の日時の取得
 */
fun nextReminderTime(
    now: DateTime,
    type: PushReminderType,
    data: PushReminderSettingData,
): DateTime {
    // A missing hour or minute defaults to 0, and seconds are always 0, so with neither set the
    // start is midnight today.
    var nextAlarmTime = DateTime(
        now.year,
        now.monthOfYear,
        now.dayOfMonth,
        data.hour ?: 0,
        data.minute ?: 0
    )

    /** アラーム曜日（UNKNOWN:毎日） */
    val alarmDay = when (type) {
        PushReminderType.EVERY -> DateTimeWeekOfDay.UNKNOWN
        PushReminderType.MON -> DateTimeWeekOfDay.MON
        PushReminderType.TUE -> DateTimeWeekOfDay.TUE
        PushReminderType.WED -> DateTimeWeekOfDay.WED
        PushReminderType.THU -> DateTimeWeekOfDay.THU
        PushReminderType.FRI -> DateTimeWeekOfDay.FRI
        PushReminderType.SAT -> DateTimeWeekOfDay.SAT
        PushReminderType.SUN -> DateTimeWeekOfDay.SUN
        PushReminderType.UNKNOWN -> DateTimeWeekOfDay.UNKNOWN
    }

    // Daily and unknown types keep today's time while it is still ahead. Once it has passed, EVERY
    // adds 1 day and UNKNOWN adds 0, because daysUntilWeekday returns 0 for UNKNOWN.
    if (alarmDay == DateTimeWeekOfDay.UNKNOWN) {
        if (now.millis >= nextAlarmTime.millis) {
            nextAlarmTime = nextAlarmTime.plusDays(
                daysUntilWeekday(type, nextAlarmTime.dayOfWeek)
            )
        }
    } else if (now.dayOfWeek == alarmDay.code) {
        if (now.millis >= nextAlarmTime.millis) {
            nextAlarmTime = nextAlarmTime.plusDays(
                daysUntilWeekday(type, nextAlarmTime.dayOfWeek)
            )
        }
    } else {
        // On any other weekday the table offset is added whatever the time. For example, WED when
        // the day maps to MON adds 2.
        nextAlarmTime = nextAlarmTime.plusDays(daysUntilWeekday(type, nextAlarmTime.dayOfWeek))
    }

    return nextAlarmTime
}

/**
 * フォーマット済み日付の取得
 *
 * @param date 日付
 */
fun formatSlashDate(date: LocalDate): String {
    return date.toString("yyyy/MM/dd")
}

/**
 * フォーマット済み日付の取得
 *
 * @param date 日付
 */
fun formatDashDate(date: LocalDate): String {
    return date.toString("yyyy-MM-dd")
}

/**
 * 次の日付までの日数を求める
 */
fun daysUntilWeekday(type: PushReminderType, day: Int) = when (type) {
    PushReminderType.EVERY -> 1
    PushReminderType.MON -> when (DateTimeWeekOfDay.of(day)) {
        DateTimeWeekOfDay.MON -> 7
        DateTimeWeekOfDay.TUE -> 6
        DateTimeWeekOfDay.WED -> 5
        DateTimeWeekOfDay.THU -> 4
        DateTimeWeekOfDay.FRI -> 3
        DateTimeWeekOfDay.SAT -> 2
        DateTimeWeekOfDay.SUN -> 1
        else -> 0
    }

    PushReminderType.TUE -> when (DateTimeWeekOfDay.of(day)) {
        DateTimeWeekOfDay.MON -> 1
        DateTimeWeekOfDay.TUE -> 7
        DateTimeWeekOfDay.WED -> 6
        DateTimeWeekOfDay.THU -> 5
        DateTimeWeekOfDay.FRI -> 4
        DateTimeWeekOfDay.SAT -> 3
        DateTimeWeekOfDay.SUN -> 2
        else -> 0
    }

    PushReminderType.WED -> when (DateTimeWeekOfDay.of(day)) {
        DateTimeWeekOfDay.MON -> 2
        DateTimeWeekOfDay.TUE -> 1
        DateTimeWeekOfDay.WED -> 7
        DateTimeWeekOfDay.THU -> 6
        DateTimeWeekOfDay.FRI -> 5
        DateTimeWeekOfDay.SAT -> 4
        DateTimeWeekOfDay.SUN -> 3
        else -> 0
    }

    PushReminderType.THU -> when (DateTimeWeekOfDay.of(day)) {
        DateTimeWeekOfDay.MON -> 3
        DateTimeWeekOfDay.TUE -> 2
        DateTimeWeekOfDay.WED -> 1
        DateTimeWeekOfDay.THU -> 7
        DateTimeWeekOfDay.FRI -> 6
        DateTimeWeekOfDay.SAT -> 5
        DateTimeWeekOfDay.SUN -> 4
        else -> 0
    }

    PushReminderType.FRI -> when (DateTimeWeekOfDay.of(day)) {
        DateTimeWeekOfDay.MON -> 4
        DateTimeWeekOfDay.TUE -> 3
        DateTimeWeekOfDay.WED -> 2
        DateTimeWeekOfDay.THU -> 1
        DateTimeWeekOfDay.FRI -> 7
        DateTimeWeekOfDay.SAT -> 6
        DateTimeWeekOfDay.SUN -> 5
        else -> 0
    }

    PushReminderType.SAT -> when (DateTimeWeekOfDay.of(day)) {
        DateTimeWeekOfDay.MON -> 5
        DateTimeWeekOfDay.TUE -> 4
        DateTimeWeekOfDay.WED -> 3
        DateTimeWeekOfDay.THU -> 2
        DateTimeWeekOfDay.FRI -> 1
        DateTimeWeekOfDay.SAT -> 7
        DateTimeWeekOfDay.SUN -> 6
        else -> 0
    }

    PushReminderType.SUN -> when (DateTimeWeekOfDay.of(day)) {
        DateTimeWeekOfDay.MON -> 6
        DateTimeWeekOfDay.TUE -> 5
        DateTimeWeekOfDay.WED -> 4
        DateTimeWeekOfDay.THU -> 3
        DateTimeWeekOfDay.FRI -> 2
        DateTimeWeekOfDay.SAT -> 1
        DateTimeWeekOfDay.SUN -> 7
        else -> 0
    }

    else -> 0
}

/**
 * 日付文字列型(yyyy-MM-dd)の変換
 */
fun parseDateOrNull(dateString: String): LocalDate? = try {
    // Requires the exact yyyy-MM-dd layout; any parse failure, including a malformed string,
    // yields null.
    DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(dateString)
} catch (_: Throwable) {
    null
}

/**
 * ２つの目標日付が一致しているか判定する
 *
 * @param targetDate1 目標日付１
 * @param targetDate2 目標日付２
 * @param minuteRange 許容分
 * @return true：一致している false：一致していない
 */
fun isSameTimeWithin(targetDate1: DateTime, targetDate2: DateTime, minuteRange: Int = 1): Boolean {

    // Year, month, day and hour must match exactly, and only the minute may differ, by up to
    // minuteRange. For example, 10:05 and 10:06 match with the default range of 1, but 10:59 and
    // 11:00 do not because the hours differ.
    var result = targetDate1.year == targetDate2.year
            && targetDate1.monthOfYear == targetDate2.monthOfYear
            && targetDate1.dayOfMonth == targetDate2.dayOfMonth
            && targetDate1.hourOfDay == targetDate2.hourOfDay
            && abs(targetDate1.minuteOfHour - targetDate2.minuteOfHour) <= minuteRange

    return result
}
