/*
 * Turns the raw membership status code from the server into a fixed set of states, then maps each
 * state to labels, icons, colors, remote-config image URLs, analytics values and web links for the
 * screens that show membership. Use of() to build a state from a code. Any code it does not
 * recognize becomes UNKNOWN. Most mappings treat NON_MEMBER and PRE_MEMBER the same, and give
 * ERROR and UNKNOWN grey or generic resources, null, or false.
 */
package jp.co.valvilio.carlifeapp.data.myLannoZa

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams

/**
 * Returned by myLannoZaBottomSheetDialogDefaultImage for states that have no card image, so
 * callers must check for -1 before using the value as a drawable.
 */
private const val BOTTOM_SHEET_DIALOG__ILLEGAL_PARAMETER: Int = -1

/**
 * status is the raw code that of() compares against; UNKNOWN's code is null, so a null input
 * resolves to it.
 */
enum class MemberWariStatus(var status: String?) {
  NON_MEMBER("0"),
  PRE_MEMBER("1"),
  SEMI_MEMBER("2"),
  MEMBER("3"),
  ERROR("99999999"),
  UNKNOWN(null);

  @StringRes
  fun displayMemberWariLabelRes(): Int {
    // This when lists all six constants and has no else, so adding a constant will not compile
    // until it gets a mapping here.
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.string.my_car_wari_non_or_pre
      SEMI_MEMBER -> R.string.my_car_wari_server_semi_member
      MEMBER -> R.string.my_car_wari_server_member
      ERROR -> R.string.my_car_wari_error
      UNKNOWN -> R.string.common_unknown
    }
  }

  @DrawableRes
  fun displayMemberWariIconRes(): Int {
    // The four known membership states share the normal icon, while ERROR and UNKNOWN share the
    // grey one; the two color mappings below split the states the same way.
    return when (this) {
      NON_MEMBER, PRE_MEMBER, SEMI_MEMBER, MEMBER -> R.drawable.my_car_wari_icon
      ERROR, UNKNOWN -> R.drawable.ic_my_car_wari_icon_gray
    }
  }

  @ColorRes
  fun displayMemberWariLabelColorRes(): Int {
    return when (this) {
      NON_MEMBER, PRE_MEMBER, SEMI_MEMBER, MEMBER -> R.color.blue_toolbar_title
      ERROR, UNKNOWN -> R.color.subtitle
    }
  }

  @ColorRes
  fun displayMemberWariBackgroundColorRes(): Int {
    return when (this) {
      NON_MEMBER, PRE_MEMBER, SEMI_MEMBER, MEMBER -> R.color.my_car_wari_status_tag_background_color
      ERROR, UNKNOWN -> R.color.subtitle_light_gray
    }
  }

  @StringRes
  fun displayHomeUserMemberWariLabelRes(): Int {
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.string.my_car_wari_status_view_non_pre_member
      SEMI_MEMBER -> R.string.my_car_wari_status_view_semi_member
      MEMBER -> R.string.my_car_wari_status_view_member
      ERROR, UNKNOWN -> R.string.common_unknown
    }
  }

  @ColorRes
  fun displayHomeUserMemberWariLabelColorRes(): Int {
    return when (this) {
      // Here MEMBER alone gets the highlight color, which sets it apart from the other three known
      // states.
      NON_MEMBER, PRE_MEMBER, SEMI_MEMBER -> R.color.heading_text_primary
      MEMBER -> R.color.blue_toolbar_title
      ERROR, UNKNOWN -> android.R.color.white
    }
  }

  @StringRes
  fun displayDrivingLogDetailLabelRes(): Int {
    // This mapping ends in else, unlike the exhaustive ones above, so a constant it does not list,
    // including a new one, silently gets the generic unknown label.
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.string.driving_log_member_label_not_member
      SEMI_MEMBER -> R.string.driving_log_member_label_semi_member
      ERROR -> R.string.my_car_wari_error
      else -> R.string.common_unknown
    }
  }

  @ColorRes
  fun getHomeLuckyLotteryStatusTextColor(): Int? {
    // A null result for ERROR and UNKNOWN means there is no color to apply, and the caller must
    // handle that.
    return when (this) {
      NON_MEMBER, PRE_MEMBER, SEMI_MEMBER -> R.color.blue_toolbar_title
      MEMBER -> R.color.luck_lottery_member_status_color
      else -> null
    }
  }

  @StringRes
  fun myLannoZaBottomSheetDialogButRes(): Int {
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.string.my_car_wari_bottom_sheet_dialog_not_member_but
      SEMI_MEMBER -> R.string.my_car_wari_bottom_sheet_dialog_semi_member_but
      MEMBER -> R.string.my_car_wari_bottom_sheet_dialog_member_but
      else -> R.string.common_unknown
    }
  }

  fun myLannoZaBottomSheetDialogImageUrl(): String? {
    return when (this) {
      // The URL is read from remote config each time this is called, so it can change without a
      // new build.
      NON_MEMBER, PRE_MEMBER -> RemoteConfigParams.MYCARWARI_NON_OR_PRE_MEMBER_INTRO_IMG.value
      SEMI_MEMBER -> RemoteConfigParams.MYCARWARI_SEMI_MEMBER_INTRO_IMG.value
      MEMBER -> RemoteConfigParams.MYCARWARI_MEMBER_INTRO_IMG.value
      else -> ""
    }
  }

  @DrawableRes
  fun myLannoZaBottomSheetDialogDefaultImage(): Int {
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.drawable.img_business_card
      SEMI_MEMBER -> R.drawable.img_business_card_half
      MEMBER -> R.drawable.img_business_card_official
      else -> BOTTOM_SHEET_DIALOG__ILLEGAL_PARAMETER
    }
  }

  fun isShowingMyLannoZaStatus(): Boolean {
    return when (this) {
      // This returns true for NON_MEMBER, PRE_MEMBER, SEMI_MEMBER and ERROR, and false for MEMBER
      // and UNKNOWN.
      NON_MEMBER, PRE_MEMBER, SEMI_MEMBER, ERROR -> true
      else -> false
    }
  }

  fun isMemberWariLuckyLotteryDisplayable(): Boolean {
    return when (this) {
      NON_MEMBER, PRE_MEMBER, SEMI_MEMBER, MEMBER -> true
      else -> false
    }
  }

  val isMember: Boolean
    get() {
      // Only a full MEMBER counts; SEMI_MEMBER is false.
      return when (this) {
        MEMBER -> true
        else -> false
      }
    }

  /**
   * This and the three lottery mappings below follow one pattern: three tiers of resource, and
   * null for ERROR and UNKNOWN.
   */
  fun getHomeLuckyLotteryStatusImage(): Int? {
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.drawable.ic_luck_lottery_status_non_member
      SEMI_MEMBER -> R.drawable.ic_luck_lottery_status_semi_member
      MEMBER -> R.drawable.ic_luck_lottery_status_member
      else -> null
    }
  }

  fun getTodayImageResourceId(): Int? {
    return when (this) {
      // These are raw resources, not drawables.
      NON_MEMBER, PRE_MEMBER -> R.raw.ic_luck_lottery_today_status_non_member
      SEMI_MEMBER -> R.raw.ic_luck_lottery_today_status_semi_member
      MEMBER -> R.raw.ic_luck_lottery_today_status_member
      else -> null
    }
  }

  fun getTomorrowImageResourceId(): Int? {
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.raw.ic_luck_lottery_tomorrow_status_non_member
      SEMI_MEMBER -> R.raw.ic_luck_lottery_tomorrow_status_semi_member
      MEMBER -> R.raw.ic_luck_lottery_tomorrow_status_member
      else -> null
    }
  }

  fun getFirstTimeImageResourceId(): Int? {
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> R.raw.ic_luck_lottery_first_time_status_non_member
      SEMI_MEMBER -> R.raw.ic_luck_lottery_first_time_status_semi_member
      MEMBER -> R.raw.ic_luck_lottery_first_time_status_member
      else -> null
    }
  }

  fun getFirebaseViewEventValuesBottomSheetMember(): ViewEventValues? {
    // Unlike the display mappings, NON_MEMBER and PRE_MEMBER get separate analytics values, so
    // bottom-sheet views are counted per state.
    return when (this) {
      NON_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_NON_MEMBER
      PRE_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_PRE_MEMBER
      SEMI_MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_SEMI_MEMBER
      MEMBER -> ViewEventValues.MY_CAR_WARI_PR_BOTTOM_SHEET_MEMBER
      else -> null
    }
  }

  fun myLannoZaUrl(): String? {
    // Only the four known membership states get a link; ERROR and UNKNOWN get null.
    return when (this) {
      NON_MEMBER, PRE_MEMBER -> "https://mydata.example/car/form/?scid=wi_car_app_register"
      SEMI_MEMBER -> "https://mydata.example/car?scid=wi_car_app_update"
      MEMBER -> "https://mydata.example/car?scid=wi_car_app_confirm"
      else -> null
    }
  }

  companion object {
    fun of(status: String?): MemberWariStatus {
      // This scans values() in declaration order and returns the first constant with an equal
      // code, for example of("3") gives MEMBER. An unmatched code such as "5" falls to UNKNOWN
      // through the elvis operator.
      return values().find { it.status == status } ?: UNKNOWN
    }
  }
}
