/*
 * Date helpers built on Joda-Time that parse, compare and reformat date strings and DateTime
 * values. Most catch any Throwable and fall back to false, true or an empty string instead of
 * throwing; some also log the error through ErrorLogger. matchesStartDate relies on reformatDate
 * to cut full timestamps down to day precision before comparing.
 */
package app.util3

import android.content.Context
import jp.co.valvilio.carlifeapp.R
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import logging.ErrorLogger

object DateUtils {
    /**
     * @param slopDays lastDateから遡る日数 (遡った日付がstartTimesのいずれかと一致すればtrue)
     */
    fun matchesStartDate(lastDate: String?, startTimes: List<String>, slopDays: Int): Boolean {
        // An unparsable lastDate or startTime makes reformatDate return an empty string. Parsing
        // that empty string then throws and lands in the catch, so the result is false. An empty
        // startTimes list also gives false.
        return try {
            startTimes.any { startTime ->
                LocalDate.parse(
                    reformatDate(lastDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                    DateTimeFormat.forPattern("yyyy-MM-dd")
                )
                    .minusDays(slopDays)
                    .isEqual(
                        LocalDate.parse(
                            reformatDate(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                            DateTimeFormat.forPattern("yyyy-MM-dd")
                        )
                    )
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            false
        }
    }

    fun isOlderThanWeek(
        lastDate: String?,
        today: DateTime,
    ): Boolean {
        // lastDateから7日を超えて経過していたらtrueを返す
        return if (lastDate == null) {
            true
        } else {
            try {
                // standardDays counts whole 24-hour days, so a gap of 7 days and 23 hours gives 7
                // and returns false.
                Duration(DateTime(lastDate), today).standardDays > 7
            } catch (e: Throwable) {
                true  // 解析できなければtrue
            }
        }
    }

    fun formatYearMonth(
        date: DateTime?,
        context: Context?,
    ) = try {
        "${date?.year}${context?.getString(R.string.schedule_suffix_year)}${date?.monthOfYear}${context?.getString(R.string.schedule_suffix_month)}"
    } catch (e: Exception) {
        ""
    }

    /**
     * Builds the timestamp, a hyphen, the route id and .txt. If formatting throws, the error is
     * logged and an empty string is returned.
     */
    fun DateTime.buildFileName(routeId: String) = try {
        "${this.toString("yyyyMMddHHmmss")}-$routeId.txt"
    } catch (t: Throwable) {
        ErrorLogger.logError(t)
        ""
    }

    /**
     * 日付フォーマットの変更
     *
     * @param addDays 加算する日数
     */
    fun reformatDate(
        date: String?,
        beforeFormattedPattern: String,
        afterFormattedPattern: String,
        addDays: Int = 0,
    ): String {
        // On a parse failure the error is logged and the function returns an empty string at once,
        // skipping the day shift and reformatting.
        val parsed = try {
            DateTime.parse(date, DateTimeFormat.forPattern(beforeFormattedPattern))
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            return ""
        }
        return parsed
            .plusDays(addDays)
            .toString(afterFormattedPattern)
    }
}
