/*
 * Lists the label strings that describe the outcome or context of a conversion. They cover where a
 * login or drive start happened, how a drive ended, dialog checkbox choices, ad and notification
 * taps, check-in routes and location-permission answers. Each constant exposes its label through
 * value.
 */
package jp.co.valvilio.carlifeapp.common.analytics

/**
 * Labels are paired by context: the suffix after the underscore names the screen or trigger, and
 * the prefix names the action.
 */
enum class ConversionEventValues(var value: String) {
    LOGIN_HOME                              ("ログイン_ホーム"),
    LOGIN_MY_PAGE                           ("ログイン_マイページ"),
    LOGOUT_MY_PAGE                          ("ログアウト_マイページ"),
    DRIVING_START_AFTER_TERM                ("ドライブ開始_規約直後"),
    DRIVING_START_HOME                      ("ドライブ開始_ホーム"),
    DRIVING_START_REMINDER                  ("ドライブ開始_リマインダー"),
    /**
     * These four cover both checkbox states for each of the two dismiss options, so a report can
     * tell which option was chosen and whether the box was ticked.
     */
    CHECKED_NOTIFICATION_OFF                ("チェックあり_7日間通知をオフにする"),
    NOT_CHECKED_NOTIFICATION_OFF            ("チェックなし_7日間通知をオフにする"),
    CHECKED_WILL_NOT_DISPLAY                ("チェックあり_今後は表示しない"),
    NOT_CHECKED_WILL_NOT_DISPLAY            ("チェックなし_今後は表示しない"),
    NO_DISCLAIMER_DIALOG_BEFORE_DRIVING     ("ドライブ開始前の免責Dialog表示なし"),
    END_DRIVING_MANUAL                      ("ドライブ終了_手動"),
    END_DRIVING_24HOURS                     ("ドライブ終了_24時間強制終了"),
    POINT                                   ("ポイント"),
    TAP_AD                                  ("広告タップあり"),
    NO_TAP_AD                               ("広告タップなし"),
    CHECK_IN_DIRECT                         ("ダイレクトチェックイン"),
    CHECK_IN_SHOP_DETAIL                    ("店舗詳細チェックイン"),
    LOGIN_MISSION_PORTAL                    ("ログイン_ミッションポータルログイン"),
    /**
     * The five permission answers correspond to the choices a location-permission prompt can
     * offer.
     */
    ALLOW                                   ("許可する"),
    DONT_ALLOW                              ("許可しない"),
    ALLOW_ONLY_WHILE_USING_THE_APP          ("アプリの使用中のみ許可"),
    ASK_EVERY_TIME                          ("毎回確認する"),
    ALL_THE_TIME                            ("常に許可"),
    /**
     * This constant has the same label as END_DRIVING_24HOURS, so anything that reads only value
     * records both as one outcome.
     */
    END_DRIVING_FORCED                      ("ドライブ終了_24時間強制終了"),
    TAP_NOTIFICATION                        ("通知タップあり"),
    NO_TAP_NOTIFICATION                     ("通知タップなし")
}
