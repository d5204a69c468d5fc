/*
 * Defines one enum constant per screen, bottom sheet, dialog step or notification source, and each
 * constant carries a Japanese label string in `value`. Labels mostly follow a category_detail
 * pattern such as ドライブ_マップ, and P1, P2 and so on mark the pages of multi-page flows. Constant
 * names do not always match their labels: REMOTE_PUSH_NOTIFICATION_RENEW_CHANNEL, for example,
 * carries the point-confirmation notice label. Code that needs the text should therefore read
 * `value` rather than build it from `name`.
 */
package jp.co.valvilio.carlifeapp.common.analytics

/**
 * `value` is a var on enum singletons, so assigning to one constant's label changes it for every
 * reader in the process. The constructor runs once per constant, when the class is first loaded.
 * Declaration order fixes `ordinal` and the order of `values()`, so inserting an entry in the
 * middle shifts the ordinal of every later entry. FIREBASE_IAM is the only label that ends in an
 * underscore.
 */
enum class ViewEventValues(var value: String) {
    // <スプラッシュ画面>
    SPLASH("スプラッシュ"),
    // <チュートリアル画面 1>
    TUTORIAL_PAGE1("チュートリアルP1"),
    // <チュートリアル画面 2>
    TUTORIAL_PAGE2("チュートリアルP2"),
    // <チュートリアル画面 3>
    TUTORIAL_PAGE3("チュートリアルP3"),
    // <チュートリアル画面 4>
    TUTORIAL_PAGE4("チュートリアルP4"),
    // <チュートリアル画面 5>
    TUTORIAL_PAGE5("チュートリアルP5"),
    // <チュートリアル画面 6>
    TUTORIAL_PAGE6("チュートリアルP6"),
    // <ショーケース_ドライブ パターン1>
    SHOWCASE_DRIVE_PAGE1("ショーケース_ドライブ機能P1"),
    // <ショーケース_ドライブ機能 パターン2>
    SHOWCASE_DRIVE_PAGE2("ショーケース_ドライブ機能P2"),
    // <ショーケース_車検>
    SHOWCASE_CAR_INSPECTION("ショーケース_車検"),
    // <ショーケース_飲食店>
    SHOWCASE_RESTAURANT("ショーケース_飲食店"),
    // <ホーム画面>
    HOME("ホーム"),
    // <サイドメニュー>
    SIDE_MENU("サイドメニュー"),
    // <サービス一覧>
    SERVICE_LIST("サービス一覧"),
    // <マイカー割PRボトムシート_非メンバー>
    MY_CAR_WARI_PR_BOTTOM_SHEET_NON_MEMBER("マイカー割PRボトムシート_非メンバー"),
    // <マイカー割PRボトムシート_セミメンバー>
    MY_CAR_WARI_PR_BOTTOM_SHEET_SEMI_MEMBER("マイカー割PRボトムシート_セミメンバー"),

    // マイカー割プレメンバー PR表示用 ボトムシート
    // <マイカー割PRボトムシート_プレメンバー>
    MY_CAR_WARI_PR_BOTTOM_SHEET_PRE_MEMBER("マイカー割PRボトムシート_プレメンバー"),

    // <マイカー割PRボトムシート_メンバー>
    MY_CAR_WARI_PR_BOTTOM_SHEET_MEMBER("マイカー割PRボトムシート_メンバー"),
    // <マイページ>
    MY_PAGE("マイページ"),
    // <お気に入り店舗一覧>
    FAVORITE("お気に入り店舗一覧"),
    // <お知らせ一覧>
    NEWS_LIST("お知らせ一覧"),
    // <ドライブ_利用規約>
    DRIVE_TERM("ドライブ_利用規約"),
    // <ドライブ_マップ>
    DRIVE_MAP("ドライブ_マップ"),
    // <ドライブ_完了>
    DRIVE_COMPLETE("ドライブ_完了"),
    // <ドライブ_履歴一覧>
    DRIVE_LOG("ドライブ_履歴一覧"),
    // <ドライブ_履歴詳細>
    DRIVE_LOG_DETAIL("ドライブ_履歴詳細"),
    // <ドライブ_リマインダー設定>
    DRIVE_REMINDER_SETTING("ドライブ_リマインダー設定"),
    // <ドライブ_土日特典ポイント獲得完了>
    DRIVE_GETTING_WEEKEND_POINT("ドライブ_土日特典ポイント獲得完了"),
    // チェックイン完了_ダイレクト
    CHECK_IN_DIRECT("チェックイン完了_ダイレクト"),
    // チェックイン完了_店舗詳細
    CHECK_IN_SHOP_DETAIL("チェックイン完了_店舗詳細"),
    // 給油_検索条件指定
    GAS_STATION_REFINE_SEARCH("給油_検索条件指定"),
    // 給油_マップ（初期状態）
    GAS_STATION_MAP_INIT("給油_マップ（初期状態）"),
    // 給油_マップ（検索結果後）
    GAS_STATION_MAP_AFTER_SEARCHING("給油_マップ（検索結果後）"),
    // 給油_店舗リスト
    GAS_STATION_SHOP_LIST("給油_店舗リスト"),
    // 給油_店舗詳細
    GAS_STATION_SHOP_DETAIL("給油_店舗詳細"),
    // 洗車_マップ（初期状態）
    WASH_MAP_INIT("洗車_マップ（初期状態）"),
    // 洗車_マップ（検索結果後）
    WASH_MAP_AFTER_SEARCHING("洗車_マップ（検索結果後）"),
    // 洗車_店舗リスト
    WASH_SHOP_LIST("洗車_店舗リスト"),
    // 洗車_店舗詳細（店舗情報）
    WASH_SHOP_DETAIL_SHOP_INFO("洗車_店舗詳細（店舗情報）"),
    // 洗車_店舗詳細（コース）
    WASH_SHOP_DETAIL_COURSE("洗車_店舗詳細（コース）"),
    // 洗車_店舗詳細（口コミ）
    WASH_SHOP_DETAIL_REVIEW("洗車_店舗詳細（口コミ）"),
    // 洗車_店舗詳細（写真）
    WASH_SHOP_DETAIL_PHOTO("洗車_店舗詳細（写真）"),
    // 洗車_検索条件指定
    WASH_SHOP_REFINE_SEARCH("洗車_検索条件指定"),
    // 車検_マップ（初期状態）
    CAR_INSPECTION_MAP_INIT("車検_マップ（初期状態）"),
    // 車検_マップ（検索結果後）
    CAR_INSPECTION_MAP_AFTER_SEARCHING("車検_マップ（検索結果後）"),
    // 車検_店舗リスト
    CAR_INSPECTION_SHOP_LIST("車検_店舗リスト"),
    // 車検_店舗詳細（店舗情報）
    CAR_INSPECTION_SHOP_INFO("車検_店舗詳細（店舗情報）"),
    // 車検_店舗詳細（コース）
    CAR_INSPECTION_SHOP_DETAIL_COURSE("車検_店舗詳細（コース）"),
    // 車検_店舗詳細（口コミ）
    CAR_INSPECTION_SHOP_DETAIL_REVIEW("車検_店舗詳細（口コミ）"),
    // 車検_店舗詳細（割引メニュー）
    CAR_INSPECTION_SHOP_DETAIL_DISCOUNT("車検_店舗詳細（割引メニュー）"),
    // 車検_検索条件指定
    CAR_INSPECTION_SEARCHING_CONDITION("車検_検索条件指定"),
    // 飲食店_マップ（初期状態）
    RESTAURANT_MAP_INIT("飲食店_マップ（初期状態）"),
    // 飲食店_マップ（検索結果後）
    RESTAURANT_MAP_AFTER_SEARCHING("飲食店_マップ（検索結果後）"),
    // 飲食店_店舗リスト
    RESTAURANT_SHOP_LIST("飲食店_店舗リスト"),
    // 飲食店_店舗詳細
    RESTAURANT_SHOP_DETAIL("飲食店_店舗詳細"),
    // 飲食店_検索条件指定
    RESTAURANT_SEARCHING_CONDITION("飲食店_検索条件指定"),
    // <キャンペーン一覧>
    CAMPAIGN("キャンペーン一覧"),
    // <カーファインダー>
    CAR_FINDER("カーファインダー"),
    // <クルマ鑑定入力>
    CAR_VALUE_ESTIMATION_INPUT("クルマ鑑定入力"),
    // <クルマ鑑定結果>
    CAR_VALUE_ESTIMATION_RESULT("クルマ鑑定結果"),
    // <ガイド_トップ>
    GUIDE_TOP("ガイド_トップ"),
    // <ガイド_ドライブP1>
    GUIDE_DRIVE_PAGE1("ガイド_ドライブP1"),
    // <ガイド_ドライブP2>
    GUIDE_DRIVE_PAGE2("ガイド_ドライブP2"),
    // <ガイド_給油P1>
    GUIDE_GAS_STATION_PAGE1("ガイド_給油P1"),
    // <ガイド_給油P2>
    GUIDE_GAS_STATION_PAGE2("ガイド_給油P2"),
    // <ガイド_飲食店P1>
    GUIDE_RESTAURANT_PAGE1("ガイド_飲食店P1"),
    // <ガイド_飲食店P2>
    GUIDE_RESTAURANT_PAGE2("ガイド_飲食店P2"),
    // <ガイド_車検P1>
    GUIDE_CAR_INSPECTION_PAGE1("ガイド_車検P1"),
    // <ガイド_車検P2>
    GUIDE_CAR_INSPECTION_PAGE2("ガイド_車検P2"),
    // <ガイド_車検P3>
    GUIDE_CAR_INSPECTION_PAGE3("ガイド_車検P3"),
    // <ガイド_洗車P1>
    GUIDE_WASH_PAGE1("ガイド_洗車P1"),
    // <ガイド_洗車P2>
    GUIDE_WASH_PAGE2("ガイド_洗車P2"),
    // <ガイド_洗車P3>
    GUIDE_WASH_PAGE3("ガイド_洗車P3"),
    // <ガイド_よくある質問>
    GUIDE_FAQ("ガイド_よくある質問"),
    // <その他_トップ>
    OTHER_TOP("その他_トップ"),
    // <その他_プッシュ通知>
    OTHER_PUSH_NOTIFICATION("その他_プッシュ通知"),
    // <FirebaseIAM>
    FIREBASE_IAM("FirebaseIAM_"),
    // <ローカルPush通知_ドライブリマインダー>
    LOCAL_PUSH_NOTIFICATION_DRIVE_REMINDER("ローカルPush_ドライブリマインダー"),
    // <リモートPush通知_ポイント確定のお知らせ>
    REMOTE_PUSH_NOTIFICATION_RENEW_CHANNEL("リモートPush_ポイント確定のお知らせ"),
    // <リモートPush通知_満了日のお知らせ>
    REMOTE_PUSH_NOTIFICATION_CAMPAIGN_CHANNEL("リモートPush_満了日のお知らせ"),
    // <リモートPush通知_楽天Carからのお知らせ>
    REMOTE_PUSH_NOTIFICATION_DRIVING_POINT("リモートPush_楽天Carからのお知らせ"),
    // <ドライブ新規くじ>
    DRIVE_NEW_LOTTERY("ドライブ新規くじ"),

    // <OSプッシュ通知許可促進>
    OS_PUSH_NOTIFICATION_PERMIT_PROMOTION("OSプッシュ通知許可促進"),

    // <ストア公式レビュー_事前評価確認>
    STORE_OFFICIAL_REVIEW_PRE_CONFIRM("ストア公式レビュー_事前評価確認"),
    // <ストア公式レビュー_ストア評価>
    STORE_OFFICIAL_REVIEW_POSITIVE("ストア公式レビュー_ストア評価"),
    // <ストア公式レビュー_改善要望>
    STORE_OFFICIAL_REVIEW_NEGATIVE("ストア公式レビュー_改善要望"),
    // <初回お試しドライブ>
    FIRST_TRIAL_DRIVING_PROMOTION_PAGE("初回お試しドライブ_プロモーション"),
    /**
     * Drive-start step of the first trial drive flow. Like the promotion entry above it, its label
     * begins with 初回お試しドライブ_ and then names the step.
     */
    FIRST_TRIAL_DRIVING_START_PAGE("初回お試しドライブ_ドライブ開始"),
    /**
     * Confirmation shown before the trial drive ends. The name repeats DRIVING, but the label is
     * ドライブ終了確認, the drive-end confirmation.
     */
    FIRST_TRIAL_DRIVING_DRIVING_CLOSE_CONFIRM("初回お試しドライブ_ドライブ終了確認"),
    /**
     * Reminder-setup step of the trial flow. Despite PROMOTION in the name, its label is リマインダー設定,
     * reminder settings, not a promotion page.
     */
    FIRST_TRIAL_DRIVING_REMINDER_PROMOTION("初回お試しドライブ_リマインダー設定"),
    /**
     * Confirmation shown before leaving the reminder-setup step, labelled リマインダー終了確認 under the
     * same 初回お試しドライブ_ prefix.
     */
    FIRST_TRIAL_DRIVING_REMINDER_CLOSE_CONFIRM("初回お試しドライブ_リマインダー終了確認"),
    /**
     * Re-confirmation shown before the trial points are received. As the final constant it has no
     * trailing comma, so a new entry after it needs a comma added here.
     */
    FIRST_TRIAL_DRIVING_GET_POINT_RECONFIRM("初回お試しドライブ_ポイント受け取り再確認")
}
