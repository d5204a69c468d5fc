/*
 * Maps each analytics event the app reports to Adjust onto its event token, and sends one when
 * trackEvent is called on the constant. The enum holds no state besides the tokens, and each call
 * builds a fresh event from the constant's token and hands it to the Adjust SDK.
 */
package jp.co.valvilio.carlifeapp.common.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Adjust matches events only by token, and every constant here has its own. Variants such as
 * DRIVE_START_SUCCESS and DRIVE_START_SUCCESS_HOMSCR are therefore counted separately, so a caller
 * that wants both the general and the screen-specific count must track both constants.
 */
enum class AdjustEvents(var token: String) {
    INITIAL_STARTUP                             ("zh1n80"),
    ID_LOGIN_SUCCESS                            ("yv1ril"),
    ID_LOGIN_SUCCESS_HOME_SCR                   ("1dz57c"),
    ID_LOGIN_SUCCESS_MYPAGE_SCR                 ("m9v7d0"),
    ID_LOG_OUT_SUCCESS_MYPAGE_SCR               ("w4dn5o"),
    DRIVE_START_SUCCESS                         ("7pgz8m"),
    DRIVE_START_SUCCESS_AFTERAGREEMENT          ("l8cl3t"),
    DRIVE_START_SUCCESS_HOMSCR                  ("hcykwq"),
    DRIVE_START_SUCCESS_REMINDERPN              ("cpaypl"),
    DRIVE_END_SUCCESS                           ("zefehy"),
    DRIVE_END_SUCCESS_AUTO24H_HOMSCR            ("5bgmeo"),
    DRIVE_END_SUCCESS_MANUAL_MAPSCR             ("urpnue"),
    GASOLINE_STAND_CHECK_IN_SUCCESS             ("c24b6k"),
    SHOW_CASE_COMPLETED                         ("z4xit3"),
    TUTORIAL_COMPLETED                          ("jeaur7"),
    DRIVE_1ST_WEEK_CONTINUOUS_ACHIEVEMENT       ("eg3em2"),
    DRIVE_2ND_WEEK_CONTINUOUS_ACHIEVEMENT       ("foqli0"),
    DRIVE_3RD_WEEK_CONTINUOUS_ACHIEVEMENT       ("1de6kv"),
    DRIVE_4TH_WEEK_CONTINUOUS_ACHIEVEMENT       ("dscdu6"),
    DRIVE_5TH_WEEK_CONTINUOUS_ACHIEVEMENT       ("3yxp99"),
    GET_DRIVE_MY_CAR_WARI_REWARD_POINT_SUCCESS  ("cuwsrp"),
    MY_CAR_WARI_STATUS_NON_MEMBER               ("vw765c"),
    MY_CAR_WARI_STATUS_PRE_MEMBER               ("2yvnif"),
    MY_CAR_WARI_STATUS_SEMI_MEMBER              ("yk0dr6"),
    MY_CAR_WARI_STATUS_MEMBER                   ("o7d4pa"),
    REMOTE_PUSH_NOTIFICATION_RENEW              ("r8hqun"),
    REMOTE_PUSH_NOTIFICATION_CAMPAIGN           ("lx8z94"),
    REMOTE_PUSH_NOTIFICATION_DRIVING_APP        ("w5lfv2"),
    RAKUTEN_IAM                                 ("urx69c"),
    FIREBASE_IAM                                ("396vi7");

    /**
     * Only the token is attached, with no revenue, callback or partner parameters. Calling it
     * twice sends two events, because nothing here removes duplicates.
     */
    fun trackEvent() = Adjust.trackEvent(AdjustEvent(token))
}
