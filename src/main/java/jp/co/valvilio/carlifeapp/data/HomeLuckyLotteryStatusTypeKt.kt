package jp.co.valvilio.carlifeapp.data

import jp.co.valvilio.carlifeapp.common.HostSettings
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.domain.GalderaUrls

/**
 * Index 0 holds member status; lottery positions follow from 1 to 4.
 */
private const val POSITION_MEMBER_STATUS = 0

private const val POSITION_1ST = 1

private const val POSITION_2ND = 2

private const val POSITION_3RD = 3

private const val POSITION_4TH = 4

/** The membership level a lottery belongs to. */
val HomeLuckyLotteryStatusType.memberShipStatus: MemberWariStatus
    get() = when (this) {
        HomeLuckyLotteryStatusType.NON_MEMBER -> MemberWariStatus.NON_MEMBER
        HomeLuckyLotteryStatusType.SEMI_MEMBER -> MemberWariStatus.SEMI_MEMBER
        HomeLuckyLotteryStatusType.MEMBER -> MemberWariStatus.MEMBER
        HomeLuckyLotteryStatusType.UNKNOWN -> MemberWariStatus.UNKNOWN
    }

/** While a lottery is on offer, its member-status button and its four lots can be tapped. */
fun HomeLuckyLotteryStatusType.isClickableLuckyLotteryLot(position: Int) =
    this != HomeLuckyLotteryStatusType.UNKNOWN && position in POSITION_MEMBER_STATUS..POSITION_4TH

/**
 * Non-members are sent to the registration form and semi-members to the update form; a member's
 * lot opens its draw on the lottery page.
 */
fun HomeLuckyLotteryStatusType.getLotteryUrl(position: Int): String? = when {
    !isClickableLuckyLotteryLot(position) -> null
    this == HomeLuckyLotteryStatusType.NON_MEMBER -> GalderaUrls.HOME_LUCKY_LOTTERY_REGISTER
    this == HomeLuckyLotteryStatusType.SEMI_MEMBER -> GalderaUrls.HOME_LUCKY_LOTTERY_UPDATE
    position == POSITION_MEMBER_STATUS -> GalderaUrls.HOME_LUCKY_LOTTERY_HELP_PAGE
    else -> HostSettings.url("lucky_lottery", "https://autoportal.example/app/lottery/") + "?lot=" + position
}
