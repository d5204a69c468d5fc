/*
 * Decides which lucky lottery the home screen offers from the user's ticket state and membership,
 * and supplies the drawables and title colours that its four buttons use.
 */
package jp.co.valvilio.carlifeapp.data

import androidx.annotation.ColorRes
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryStatus

/**
 * Which lucky lottery the home screen offers: one per membership level, each with the images of
 * its four lottery buttons; UNKNOWN when there is no lottery to draw (no ticket, or a membership
 * that shows no lottery).
 */
enum class HomeLuckyLotteryStatusType(val buttonImages: List<Int>?) {
    /**
     * Each entry repeats one drawable four times, once per button; UNKNOWN holds null, so callers
     * must handle having no button images.
     */
    NON_MEMBER(List(4) { R.drawable.ic_luck_lottery_status_non_member }),
    SEMI_MEMBER(List(4) { R.drawable.ic_luck_lottery_status_semi_member }),
    MEMBER(List(4) { R.drawable.ic_luck_lottery_status_member }),
    UNKNOWN(null);

    /** Title colour under lottery button 1 to 4, as MemberWariStatus colours the lottery status. */
    @ColorRes
    fun getHomeLuckyLotteryLotTextColorAtPosition(position: Int): Int =
        if (this == MEMBER && position in 1..4) R.color.luck_lottery_member_status_color else R.color.blue_toolbar_title

    companion object {
        fun of(userSummaryStatus: UserSummaryStatus, memberStatus: MemberWariStatus): HomeLuckyLotteryStatusType {
            // A ticket for either today or yesterday is enough.
            val hasTicket = userSummaryStatus.hasDrivingTicketForToday || userSummaryStatus.hasDrivingTicketForYesterday
            // Returns before the membership switch, so a member with no ticket still gets UNKNOWN.
            if (!hasTicket || !memberStatus.isMemberWariLuckyLotteryDisplayable()) return UNKNOWN
            // Any displayable status other than SEMI_MEMBER and MEMBER falls to NON_MEMBER.
            return when (memberStatus) {
                MemberWariStatus.SEMI_MEMBER -> SEMI_MEMBER
                MemberWariStatus.MEMBER -> MEMBER
                else -> NON_MEMBER
            }
        }
    }
}
