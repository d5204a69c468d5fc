/*
 * Chooses which lucky-lottery ticket image to show from the user's driving count and ticket flags,
 * picking from the image variants MemberWariStatus supplies. imageLink and ticketImageResourceId
 * run the same decision table, one yielding a URL and the other a resource id.
 * makeLuckyLotteryImageData bundles both results. isLuckyLotteryVisible tests only the resource
 * id. Every result is recomputed on each read from the constructor values.
 */
package jp.co.valvilio.carlifeapp.data.luckyLottery

import jp.co.valvilio.carlifeapp.data.MemberShipError
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryError
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryStatus

/**
 * The two error fields are never read by the shown getters; only memberStatus and
 * userSummaryStatus affect the results.
 */
class LuckyLotteryStatus(
    val memberStatus: MemberWariStatus?,
    val userSummaryStatus: UserSummaryStatus?,
    val memberShipError: MemberShipError? = null,
    val userSummaryError: UserSummaryError? = null
) {

    /**
     * Null when either status or the driving count is missing; keep its branches in step with
     * ticketImageResourceId, which repeats the same table.
     */
    val imageLink: String?
        get() {
            return if (userSummaryStatus?.drivingCount != null && memberStatus != null) {
                when {
                    // Below 4 the ticket flags pick the image, with yesterday's ticket checked
                    // first; e.g. count 2 with only today's ticket gives the tomorrow link, and no
                    // tickets gives the first-lottery link.
                    userSummaryStatus.drivingCount!! < DRIVING_MAX_COUNT_FOR_TODAY -> when {
                        userSummaryStatus.hasDrivingTicketForYesterday -> memberStatus.todayLotteryImageLink
                        userSummaryStatus.hasDrivingTicketForToday -> memberStatus.tomorrowLotteryImageLink
                        else -> memberStatus.firstLotteryImageLink
                    }
                    // At exactly 4 the same flag order applies, but with neither ticket the result
                    // falls through to null instead of the first-lottery image.
                    userSummaryStatus.drivingCount == DRIVING_MAX_COUNT_FOR_TODAY &&
                            userSummaryStatus.hasDrivingTicketForYesterday ->
                        memberStatus.todayLotteryImageLink
                    userSummaryStatus.drivingCount == DRIVING_MAX_COUNT_FOR_TODAY &&
                            userSummaryStatus.hasDrivingTicketForToday ->
                        memberStatus.tomorrowLotteryImageLink
                    // Count 5 yields the today link only when both tickets are held; any other
                    // case, including counts above 5, gives null.
                    userSummaryStatus.drivingCount == DRIVING_MAX_COUNT_FOR_TOMORROW &&
                            userSummaryStatus.hasDrivingTicketForToday &&
                            userSummaryStatus.hasDrivingTicketForYesterday ->
                        memberStatus.todayLotteryImageLink
                    else -> null
                }
            } else {
                null
            }
        }

    /**
     * Mirrors imageLink branch for branch, returning a local resource id instead of a URL.
     */
    val ticketImageResourceId: Int?
        get() {
            return if (userSummaryStatus?.drivingCount != null && memberStatus != null) {
                when {
                    userSummaryStatus.drivingCount!! < DRIVING_MAX_COUNT_FOR_TODAY -> when {
                        userSummaryStatus.hasDrivingTicketForYesterday ->
                            memberStatus.getTodayImageResourceId()
                        userSummaryStatus.hasDrivingTicketForToday ->
                            memberStatus.getTomorrowImageResourceId()
                        else -> memberStatus.getFirstTimeImageResourceId()
                    }
                    userSummaryStatus.drivingCount == DRIVING_MAX_COUNT_FOR_TODAY &&
                            userSummaryStatus.hasDrivingTicketForYesterday ->
                        memberStatus.getTodayImageResourceId()
                    userSummaryStatus.drivingCount == DRIVING_MAX_COUNT_FOR_TODAY &&
                            userSummaryStatus.hasDrivingTicketForToday ->
                        memberStatus.getTomorrowImageResourceId()
                    userSummaryStatus.drivingCount == DRIVING_MAX_COUNT_FOR_TOMORROW &&
                            userSummaryStatus.hasDrivingTicketForToday &&
                            userSummaryStatus.hasDrivingTicketForYesterday ->
                        memberStatus.getTodayImageResourceId()
                    else -> null
                }
            } else {
                null
            }
        }

    /**
     * Hidden whenever no resource id is chosen, e.g. count 4 with no tickets, or count 6.
     */
    val isLuckyLotteryVisible: Boolean
        get() = ticketImageResourceId != null

    /**
     * Both fields come from the same branch, so a URL and its matching fallback image describe the
     * same ticket.
     */
    fun makeLuckyLotteryImageData(): LuckyLotteryImageData =
        LuckyLotteryImageData(imageUrl = imageLink, defaultImage = ticketImageResourceId)
}
