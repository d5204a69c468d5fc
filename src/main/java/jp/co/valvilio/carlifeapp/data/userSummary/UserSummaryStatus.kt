/*
 * Holds a nullable driving count and two flags, and display depends only on the count being
 * non-null.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

class UserSummaryStatus(
    val drivingCount: Int? = null,
    val hasDrivingTicketForToday: Boolean = false,
    val hasDrivingTicketForYesterday: Boolean = false
) {
    fun isUserSummaryLuckyLotteryDisplayable(): Boolean = drivingCount != null
}
