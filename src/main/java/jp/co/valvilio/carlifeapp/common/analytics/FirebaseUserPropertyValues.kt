/*
 * Maps each constant to a Japanese label string held in value, covering membership tiers,
 * completed actions such as driving and weekly stamps, screens, service categories, buttons and
 * permission states, so callers read value rather than the constant name.
 */
package jp.co.valvilio.carlifeapp.common.analytics

/**
 * value is a var, so assigning it changes the label for that constant everywhere in the process,
 * since each enum constant is one shared instance.
 */
enum class FirebaseUserPropertyValues(var value: String) {
    MEMBER("メンバー"),
    SEMI_MEMBER("セミメンバー"),
    PRE_MEMBER("プレメンバー"),
    NON_MEMBER("非メンバー"),
    GET_WEEKEND_POINT("土日特典ポイント獲得成功"),
    START_DRIVING("ドライブ開始成功"),
    START_DRIVING_FROM_REMINDER("リマインダーからドライブ開始成功"),
    END_DRIVING("ドライブ終了成功"),
    FIRST_WEEK_STAMP("1週目のスタンプ達成"),
    SECOND_WEEK_STAMP("2週目のスタンプ達成"),
    THIRD_WEEK_STAMP("3週目のスタンプ達成"),
    FOURTH_WEEK_STAMP("4週目のスタンプ達成"),
    FIFTH_WEEK_STAMP("5週目のスタンプ達成"),
    SUCCESS_CHECK_IN("ガソリンスタンドへのチェックイン成功"),
    SUCCESS_MISSION_PORTAL_LOGIN("ミッションポータルログイン成功"),
    HOME("ホーム"),
    DRIVING_COMPLETE("ドライブ完了"),
    DRIVING_LOG_DETAIL("ドライブ詳細"),
    GAS_STATION_SHOP_DETAIL_ENEOS("ガソリンスタンド店舗詳細(エネオス)"),
    GAS_STATION_SHOP_DETAIL_NON_ENEOS("ガソリンスタンド店舗詳細(エネオス以外)"),
    OTHER("その他"),
    MY_PAGE("マイページ"),
    OBTAIN_MY_CAR_WARI_REWARDS_POINTS_DIALOG("マイカー割特典のドライブポイント獲得完了ダイアログ"),
    HOME_CAMPAIGN("ホーム内キャンペーンパーツ"),
    CAMPAIGN_PAGE("キャンペーン一覧ページ内"),
    GAS_STATION("給油"),
    CAR_WASH("洗車・コーティング"),
    CAR_INSPECTION("車検"),
    CAR_VALUE_ESTIMATION("クルマ鑑定"),
    CAR_INSPECTION_ESTIMATION_BTN("車検_見積申込ボタン"),
    WASH_RESERVATION_BTN("洗車_この店舗で予約ボタン"),
    ALLOW_OS_PUSH("OSプッシュ通知許可"),
    ALLOW_LOCATION("位置情報の許可"),
    OS_PUSH_ON("OSプッシュ通知ON"),
    OS_PUSH_OFF("OSプッシュ通知OFF"),
}
