/*
 * Lists the text labels used as event values, one per screen or feature area. The constants are
 * grouped as onboarding, main features, feature list, other, push, in-app messages, lottery,
 * promotion and first trial drive.
 */
package jp.co.valvilio.carlifeapp.common.analytics

/**
 * Only value carries the label, so editing a string changes what is reported, while renaming a
 * constant changes only the Kotlin name.
 */
enum class ContentGroupViewEventValues(var value: String) {
    //on boarding
    SPLASH("スプラッシュ"),
    TUTORIAL("チュートリアル"),
    SHOWCASE("ショーケース"),

    //メイン機能
    HOME("ホーム"),
    SIDE_MENU("サイドメニュー"),
    SERVICE_LIST_BOTTOM_SHEET("サービス一覧ボトムシート"),
    MY_CAR_WARI_PR_BOTTOM_SHEET("マイカー割PRボトムシート"),
    MY_PAGE("マイページ"),

    //機能一覧
    FAVORITE("お気に入り店舗"),
    DRIVE("ドライブ"),
    CHECK_IN("チェックイン"),
    GAS_STATION("給油"),
    WASH("洗車・コーティング"),
    CAR_INSPECTION("車検"),
    RESTAURANT("飲食店"),
    CAMPAIGN("キャンペーン"),
    CAR_FINDER("カーファインダー"),
    CAR_VALUE_ESTIMATION("クルマ鑑定"),

    //その他
    NEWS("お知らせ"),
    GUIDE("ご利用ガイド"),
    OTHER("その他"),

    //Push
    LOCAL_PUSH_NOTIFICATION("ローカルPush"),
    REMOTE_PUSH_NOTIFICATION("リモートPush"),

    /**
     * These two use ASCII labels, unlike the rest. They share their names with constants in
     * AdjustEvents, but the two enums are separate types.
     */
    RAKUTEN_IAM("RakutenIAM"),
    FIREBASE_IAM("FirebaseIAM"),

    DRIVE_NEW_LOTTERY("ドライブ新規くじ"),

    PROMOTION_MODAL("プロモーション用モーダル"),

    //初回お試しドライブ
    FIRST_TRIAL_DRIVING("初回お試しドライブ")

}
