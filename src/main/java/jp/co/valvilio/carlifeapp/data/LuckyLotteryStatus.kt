/*
 * Picks the lucky-lottery ticket image from a member status and a user summary, and shows the
 * lottery only when an image is picked. ticketImageResourceId branches on the driving count and
 * the yesterday and today ticket flags; the two error fields are not read here.
 */
package jp.co.valvilio.carlifeapp.data

import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryError
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryStatus

/**
 * Counts below 4 always give an image; counts of 4 and 5 give one only with certain ticket flags.
 */
const val DRIVING_MAX_COUNT_FOR_TODAY = 4
const val DRIVING_MAX_COUNT_FOR_TOMORROW = 5
class LuckyLotteryStatus(
    val memberStatus: MemberWariStatus?,
    val userSummaryStatus: UserSummaryStatus?,
    val memberShipError: MemberShipError? = null,
    val userSummaryError: UserSummaryError? = null,
) {
    /**
     * Calculate the image to display for LuckyLottery,
     * or null when no ticket image applies.
     */
    val ticketImageResourceId: Int?
        get() {
            return if (userSummaryStatus != null && memberStatus != null) {
                val drivingCount = userSummaryStatus.drivingCount
                when {
                    (drivingCount != null && drivingCount < DRIVING_MAX_COUNT_FOR_TODAY) -> {
                        when {
                            // Yesterday's ticket wins over today's: a count of 2 with both tickets
                            // gives the today image.
                            userSummaryStatus.hasDrivingTicketForYesterday -> {
                                memberStatus.getTodayImageResourceId()
                            }
                            userSummaryStatus.hasDrivingTicketForToday -> {
                                memberStatus.getTomorrowImageResourceId()
                            }
                            else -> {
                                memberStatus.getFirstTimeImageResourceId()
                            }
                        }
                    }
                    (drivingCount == DRIVING_MAX_COUNT_FOR_TODAY && userSummaryStatus.hasDrivingTicketForYesterday) -> {
                        memberStatus.getTodayImageResourceId()
                    }
                    (drivingCount == DRIVING_MAX_COUNT_FOR_TODAY && userSummaryStatus.hasDrivingTicketForToday) -> {
                        memberStatus.getTomorrowImageResourceId()
                    }
                    (drivingCount == DRIVING_MAX_COUNT_FOR_TOMORROW && userSummaryStatus.hasDrivingTicketForToday && userSummaryStatus.hasDrivingTicketForYesterday) -> {
                        memberStatus.getTodayImageResourceId()
                    }
                    else -> null
                }
            } else {
                null
            }
        }

    val isLuckyLotteryVisible: Boolean
        get() = ticketImageResourceId != null
}
