/*
 * Models the Moshi-parsed user summary reply and derives lucky-lottery display values from it. The
 * driving count, together with whether any driving start time matches the server time under a day
 * offset of 0 or 1 in DateUtils, picks both a string resource and a shifted "M/d" date string.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.carlifeapp.R
import app.util3.DateUtils

@JsonClass(generateAdapter = true)
data class UserSummaryResponse (
    @Json(name = "status")
    val status: String?,
    @Json(name = "serverTime")
    val serverTime: String?,
    @Json(name = "result")
    val userSummaryResponseResults: UserSummaryResponseResults?
) {
    /**
     * totalDriving is turned into a string first, so null becomes "null" and yields null, while 3
     * yields 3.
     */
    fun drivingCount() = userSummaryResponseResults?.userSummaryResponseInfo?.totalDriving.toString().toIntOrNull()

    /**
     * Passes only the non-null start times to DateUtils.matchesStartDate; missing results, info or
     * details give false.
     */
    fun hasDrivingTicket(daysToAdd: Int): Boolean {
        return userSummaryResponseResults?.userSummaryResponseInfo?.userSummaryResponseDetails?.let { detail ->
            val startTimes = detail.mapNotNull { it.startTime }
            DateUtils.matchesStartDate(serverTime, startTimes, daysToAdd)
        } ?: false
    }

    fun hasDrivingTicketForToDay() = hasDrivingTicket(0)

    fun hasDrivingTicketForYesterday() = hasDrivingTicket(1)

    /**
     * Example: count 3 with a yesterday ticket gives the yesterday text; with only a today ticket,
     * running-from-tomorrow; with neither, running-from-today.
     */
    fun getLuckyLotteryPeriodDateTimeResId() = when (drivingCount()) {
        // null and 0 are matched before the range branch, so a zero count never checks tickets.
        null, 0 -> R.string.lottery_lucky_application_period_running_from_today
        in Int.MIN_VALUE..4 -> if (hasDrivingTicketForYesterday()) R.string.lottery_lucky_application_period_yesterday else if (hasDrivingTicketForToDay()) R.string.lottery_lucky_application_period_running_from_tomorrow else R.string.lottery_lucky_application_period_running_from_today
        // At exactly 5 only the yesterday ticket matters; counts of 6 and above always use the
        // running-from-today text.
        5 -> if (hasDrivingTicketForYesterday()) R.string.lottery_lucky_application_period_yesterday else R.string.lottery_lucky_application_period_running_from_today
        else -> R.string.lottery_lucky_application_period_running_from_today
    }

    fun getLuckyLotteryPeriodDateString(): String? = with(DateUtils) {
        reformatDate(
            date = serverTime,
            beforeFormattedPattern = "yyyy-MM-dd HH:mm:ss",
            afterFormattedPattern = "M/d",
            addDays = when (drivingCount()) {
                // Only a count of at most 4 with a today ticket and no yesterday ticket shifts the
                // date by one day; unlike the resource choice, a count of 0 also reaches this
                // check.
                null -> 0
                in Int.MIN_VALUE..4 -> if (hasDrivingTicketForYesterday()) 0 else if (hasDrivingTicketForToDay()) 1 else 0
                5 -> if (hasDrivingTicketForYesterday()) 0 else 0
                else -> 0
            }
        )
    }
}
