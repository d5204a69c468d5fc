/*
 * Maps each entry to a string key in one private SharedPreferences file and offers typed read,
 * write, existence and delete operations on that key. Each instance method opens the file through
 * the private helper, so callers pass only a Context and pick the entry for the value they store.
 * Writes go through the androidx edit extension, which applies the change asynchronously by
 * default. The type of a value is not recorded per key: reading with a getter of another type than
 * was written throws ClassCastException. The companion's cleanup deletes every stored key that no
 * entry declares.
 */
package jp.co.valvilio.carlifeapp.common

import android.content.Context
import androidx.core.content.edit

/**
 * Each entry's key names one value in the "galdera" preference file; renaming a key orphans the
 * stored value, and removeUnregisteredKeys will then delete it.
 */
@Suppress("unused")
enum class GalderaSharedPreferences(val key: String) {
    /**
     * チュートリアル終了したかどうかの判断
     */
    TUTORIAL_VERSION("tutorial_version"),
    /**
     * マイカーワリカンのチュートリアル終了したかどうかの判断
     */
    TUTORIAL_MY_CAR_WARI_VERSION("tutorial_my_car_wari_version"),
    /**
     * プッシュ通知設定のチュートリアルを表示したバージョン
     */
    TUTORIAL_PUSH_SETTING_VERSION("tutorial_push_setting_version"),

    /**
     * 位置情報取得のバックグラウンド設定するかどうかの判断
     */
    BACKGROUND_LOCATION_SETTING_VERSION("background_location_version"),
    /**
     * ホーム画面を開いたかどうかの判断
     */
    FIRST_HOME_VERSION("first_home_version"),

    //---------------------------------------------
    // ユーザが既読フラグ用
    //---------------------------------------------
    /**
     * 今日のおすすめを既読したかどうか
     */
    READ_HOME_ANNOUNCEMENT_VERSION("read_home_announcement_version"),

    //---------------------------------------------
    // ShowCase削除用
    //---------------------------------------------
    /**
     * 初めて　運転情報設定　画面表示したフラグ
     */
    DRIVING_RULE_SHOWCASE_SHOWED_VERSION("driving_rule_showcase_showed_version"),
    /**
     * 初めて　運転情報設定　詳細画面表示したフラグ
     */
    DRIVING_RULE_SHOWCASE_02_SHOWED_VERSION("driving_rule_showcase_02_showed_version"),
    /**
     * 初めてマイページを開くかどうかの判断
     */
    FIRST_MY_PAGE_VERSION("first_my_page_version"),
    /**
     * 初めてガソリンタブを開くかどうかの判断
     */
    FIRST_GASOLINE_TAB_VERSION("first_gasoline_tab_version"),
    /**
     * 初めてレストランタブを開くかどうかの判断
     */
    FIRST_RESTAURANT_TAB_VERSION("first_restaurant_tab_version"),
    /**
     * 初めてレストラン検索した画面表示したフラグ
     */
    RESTAURANT_SHOWCASE_SHOWED_VERSION("restaurant_showcase_showed_version"),
    /**
     * 初めて車検・点検タブを開くかどうかの判断
     */
    FIRST_SHAKEN_TAB_VERSION("first_shaken_tab_version"),
    /**
     * 初めて洗車タブを開くかどうかの判断
     */
    FIRST_CLEAN_TAB_VERSION("first_clean_tab_version"),
    /**
     * 初めて運転記録の登録に同意するかどうかの判断
     */
    FIRST_DRIVING_TERMS_OF_USE_VERSION("first_driving_terms_of_use_version"),
    /**
     * 初めて運転記録を開くかどうかの判断
     */
    FIRST_MENU_DRIVING_LOG_VERSION("first_menu_driving_log_version"),
    /**
     * 初めてお気に入り画面を開くかどうかの判断
     */
    FIRST_FAVORITE_SHOW_VERSION("first_favorite_show_version"),
    /**
     * 初めてお気に入りメニューを押したかどうかの判断
     */
    FIRST_MENU_FAVORITE_VERSION("first_menu_favorite_version"),
    /**
     * 初めて車探しメニューを押したかどうかの判断
     */
    FIRST_MENU_CAR_FINDER_VERSION("first_menu_car_finder_version"),
    /**
     * 初めてカーマガジンメニューを押したかどうかの判断
     */
    FIRST_MENU_CAR_MAGAZINE_VERSION("first_menu_car_magazine_version"),
    /**
     * 初めてカー用品購入メニューを押したかどうかの判断
     */
    FIRST_MENU_CAR_PARTS_PURCHASE_VERSION("first_menu_shopping_cart_version"),
    /**
     * 初めて中古車購入メニューを押したかどうかの判断
     */
    FIRST_MENU_USED_CAR_PURCHASE_VERSION("first_menu_used_car_purchase_version"),
    /**
     * 初めて新車試乗事前予約メニューを押したかどうかの判断
     */
    FIRST_MENU_NEW_CAR_TEST_DRIVE_VERSION("first_menu_new_car_test_drive_version"),
    /**
     * 初めてヘルスケアメニューを押したかどうかの判断
     */
    FIRST_MENU_RAKUTEN_HEALTHCARE_VERSION("first_menu_rakuten_healthcare_version"),
    /**
     * 初めて損保メニューを押したかどうかの判断
     */
    FIRST_MENU_RAKUTEN_SONPO_VERSION("first_menu_rakuten_sonpo_version"),
    /**
     * 初めてヘルプ・設定変更メニューを押したかどうかの判断
     */
    FIRST_MENU_HELP_VERSION("first_menu_help_version"),
    /**
     * 初めて車査定メニューを押したかどうかの判断
     */
    FIRST_MENU_CAR_ESTIMATION_VERSION("first_menu_car_estimation_version"),
    /**
     * 初めてサービス一覧メニューを押したかどうかの判断
     */
    FIRST_MENU_RAKUTEN_SERVICE_VERSION("first_menu_rakuten_service_version"),
    /**
     * 初めてその他メニューを押したかどうかの判断
     */
    FIRST_MENU_OTHER_VERSION("first_menu_other_version"),

    //---------------------------------------------
    // Tab-Fragment refine search parameter
    //---------------------------------------------
    /**
     * ガソリンスタンド絞り込み条件設定の保存用
     */
    @SuppressWarnings("unused")
    GAS_STATION_REFINE_SEARCH_PARAMETER("gas_station_refine_search_parameter"),
    /**
     * レストラン絞り込み条件設定の保存用
     */
    RESTAURANT_REFINE_SEARCH_PARAMETER("restaurant_refine_search_parameter"),
    /**
     * 車検・点検絞り込み条件設定の保存用
     */
    INSPECTION_REFINE_SEARCH_PARAMETER("inspection_refine_search_parameter"),
    /**
     * 洗車絞り込み条件設定の保存用
     */
    WASH_REFINE_SEARCH_PARAMETER("wash_refine_search_parameter"),

    //---------------------------------------------
    // キャンペーン用
    //---------------------------------------------
    /**
     * キャンペーン一覧の未読・既読管理用のバージョン
     */
    CAMPAIGN_READ_VERSION("campaign_unread_version"),

    /**
     * お知らせの最終更新日
     */
    CAMPAIGN_LAST_UPDATE("campaign_last_update"),

    /**
     * プッシュ通知受信可否設定
     */
    CAMPAIGN_PUSH_RECEIVABLE("campaign_push_able"),

    //---------------------------------------------
    // マイカーワリカン用
    //---------------------------------------------
    /**
     * マイカーワリカン有効期限のプッシュ通知設定
     */
    EXPIRY_DAY_PUSH_RECEIVABLE("expiry_day_push_able"),

    //---------------------------------------------
    // リマインダサービス用
    //---------------------------------------------
    /**
     * オイル交換時期のリマインダ設定
     */
    DRIVING_REMINDER_PUSH_RECEIVABLE("driving_reminder_push_receivable"),

    /**
     * リマインダ設定した変数を保存するキー
     */
    SET_DRIVING_REMINDER_SETTING_VERSION("set_driving_reminder_setting_version"),

    /**
     * ポイント獲得通知受信可否
     */
    POINT_PUSH_RECEIVABLE("point_push_receivable"),

    /**
     * 運転リマインダのプッシュ通知のOnOff
     */
    DRIVING_PUSH_REMINDER_SETTINGS("driving_push_reminder_setting"),

    /**
     * 週次振り返りダイアログを表示した日付
     */
    SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_DATE("show_driving_weekly_permission_dialog_date"),

    /**
     * 週次ダイアログを今後表示しない
     */
    SHOW_DRIVING_WEEKLY_PERMISSION_DIALOG_NEVER_SHOWING_VERSION("show_driving_weekly_permission_dialog_never_showing_version"),

    //---------------------------------------------
    // 運転記録用
    //---------------------------------------------
    /**
     * DRIVING_ROUTE_KEY
     */
    DRIVING_ROUTE_ID("driving_route_id"),

    //---------------------------------------------
    // 車探し用
    //---------------------------------------------
    /**
     * 車探しの保存したコメント
     */
    CAR_FINDER_MEMO("car_finder_memo"),

    /**
     * 車探しの保存した緯度
     */
    CAR_FINDER_CAR_LAT("car_finder_lat"),

    /**
     * 車探しの保存した経度
     */
    CAR_FINDER_CAR_LON("car_finder_lon"),

    //---------------------------------------------
    // 車査定用
    //---------------------------------------------
    /**
     * 入力した車種メーカコード
     */
    CAR_ESTIMATION_MAKER_CODE("car_estimation_hoyu_maker_code"),

    /**
     * 入力した車種モデルコード
     */
    CAR_ESTIMATION_MODEL_CODE("car_estimation_hoyu_model_code"),

    /**
     * 入力した車種年式コード
     */
    CAR_ESTIMATION_YEAR_CODE("car_estimation_hoyu_year_code"),

    /**
     * 入力した車種走行距離コード
     */
    CAR_ESTIMATION_MILEAGE_CODE("car_estimation_hoyu_mileage_code"),

    /**
     * 入力した車種メーカ
     */
    CAR_ESTIMATION_MAKER_LABEL("car_estimation_hoyu_maker_value"),

    /**
     * 入力した車種モデル
     */
    CAR_ESTIMATION_MODEL_LABEL("car_estimation_hoyu_model_value"),

    /**
     * 入力した車種グレード
     */
    CAR_ESTIMATION_GRADE_LABEL("car_estimation_hoyu_grade_value"),

    /**
     * 入力した車種タイプ
     */
    CAR_ESTIMATION_TYPE_LABEL("car_estimation_hoyu_type_value"),

    /**
     * 入力した車種年式
     */
    CAR_ESTIMATION_YEAR_LABEL("car_estimation_hoyu_year_value"),

    /**
     * 入力した車種走行距離
     */
    CAR_ESTIMATION_MILEAGE_LABEL("car_estimation_hoyu_mileage_value"),

    /**
     * 車種車検残
     */
    CAR_ESTIMATION_SHAKEN_SIZE("car_estimation_hoyu_shaken_size"),

    //---------------------------------------------
    // 新着情報で閲覧済みのID
    //---------------------------------------------
    /**
     * 閲覧済みのキャンペーンID
     */
    NEWS_ID_READ_SET("new_id_read_list"),

    //---------------------------------------------
    //　ドライビングの診断情報を取得するAPIのレスポンスを保存それから返す
    //---------------------------------------------
    /**
     * ドライビングの診断情報を保存するキー
     */
    DRIVING_DIAGNOSIS_INFORMATION_RESPONSE("driving_diagnosis_information_response"),

    /**
     * 運転リマインダー受信ログ
     */
    DRIVING_REMINDER_RECEIVED_LOG("driving_reminder_received_log"),

    //---------------------------------------------
    //　マイカーワリカンのステータスを閉じるボタンを押したバージョン
    //---------------------------------------------
    /**
     * 認証待ちステータス・自分の番ステータスを閉じるボタンを押したバージョン
     */
    MY_CAR_WARI_MEMBER_STATUS_CLOSE_BTN_CLICKED_VERSION("my_car_wari_member_status_close_btn_clicked_version"),

    //---------------------------------------------
    //　新規ユーザーを用バージョン
    //---------------------------------------------
    /**
     * アプリ初期インストールしたユーザーを確認するバージョン
     */
    CHECK_INITIAL_INSTALL_USER_VERSION("check_initial_install_user_version"),

    /**
     * アプリ初期インストールダイアログを表示完了したバージョン
     */
    INITIAL_INSTALL_USER_VERSION("initial_install_user_version"),

    //---------------------------------------------
    //　ドラビングマップ一時停止表示用バージョン
    //---------------------------------------------
    /**
     * ドラビングマップ一時停止ボタンのツールチップが表示済みかどうかのバージョン
     */
    DRIVING_MAP_PAUSE_BUTTON_TOOLTIP_VERSION("driving_map_pause_button_tooltip_version"),

    //---------------------------------------------
    //　UUIDを用バージョン
    //---------------------------------------------
    /**
     * UUIDを保存するキー
     */
    UUID("uuid"),

    //---------------------------------------------
    //　イベント計測用
    //---------------------------------------------
    /**
     * アップデート前のバージョンを保存するキー
     */
    EVENT_APP_UPDATE_APP_PREVIOUS_VERSION_NAME("event_app_update_app_previous_version_name"),

    /**
     * プッシュ通知設定するポップアップ（リマインダ他）を表示済みかどうか
     */
    DISPLAY_TUTORIAL_PUSH_SETTING_DATE("display_tutorial_push_setting_date"),
    /**
     * OSプッシュ通知へ遷移させるダイアログを表示日
     */
    PROMOTE_OS_PUSH_NOTIFICATION_LATEST_DATE("promote_os_push_notification_latest_date"),

    //---------------------------------------------
    //　スプラッシュ起動回数計測用
    //---------------------------------------------
    /**
     * スプラッシュが起動された回数を保存するキー
     */
    SPLASH_LAUNCH_TIMES("splash_launch_times"),

    /**
     * 初回お試しドライブキャンペーンの状態（FirstDrivingCampaign の JSON）
     */
    FIRST_DRIVING_CAMPAIGN("first_driving_campaign"),

    //---------------------------------------------
    //　レビュー依頼できたかどうかの記録用
    //---------------------------------------------
    /**
     * レビュー依頼ダイアログを表示したときの日付
     */
    PROMOTE_REVIEW_DIALOG_LOCAL_SHOWING_DATE("promote_review_dialog_local_showing_date"),

    /**
     * true  - レビュー依頼ダイアログを表示し、「二度と表示しないを」選択済
     * false - レビュー依頼ダイアログに「二度と表示しないを」チェックせず、OKボタンをクリックしたことではなく、
     *         ダイアログに、すべて可視として表示されることを意味
     */
    PROMOTE_REVIEW_DIALOG_LOCAL_SHOWING_STATUS("promote_review_dialog_local_showing_status");


    /**
     * Holds the cleanup that needs no entry instance. It obtains its own Context from App instead
     * of taking one as a parameter, so it can be called from code that has no Context at hand.
     */
    companion object {
        /**
         * 定義されていないキーのデータを一斉削除する
         */
        fun removeUnregisteredKeys() {
            // Without an application context the cleanup returns silently. Nothing is deleted, and
            // the caller gets no signal that orphaned keys were left in place.
            val context = App.getAppContext() ?: return
            // This must name the same file as the private helper below. With any other name the
            // cleanup would inspect and prune a different file, while the accessors kept using the
            // original one.
            val preferences = context.getSharedPreferences("galdera", Context.MODE_PRIVATE) ?: return
            // all maps every stored key to its value, whatever that value's type. When the file is
            // empty the map is empty, and the removal step below does nothing.
            val prefsMap = preferences.all ?: return
            // These are whatever key strings were ever written to the file. That includes keys
            // written by older entries and by any code that writes to this file without going
            // through this enum.
            val actualKeys = prefsMap.keys
            // This collects the declared key strings into a list, so each contains check below
            // scans every entry linearly. A stored key survives only if it matches an entry's key
            // exactly, including case.
            val xmlKeys = values().map { it.key }

            // Example: if the file holds "uuid" and "old_flag", only "old_flag" is missing from
            // the declared keys, so only it is removed. Inside the edit block the receiver is the
            // Editor, so remove(it) is Editor.remove and not this enum's remove(context). Each key
            // gets its own edit block and its own apply, so removing N orphaned keys issues N
            // separate writes rather than one batch.
            actualKeys.filterNot { xmlKeys.contains(it) }.forEach { preferences.edit { remove(it) } }
        }
    }

    /**
     * Every accessor reopens the preference file by name; the same file name "galdera" must be
     * used everywhere.
     */
    private fun getSharedPreferences(context: Context) = context.getSharedPreferences("galdera", Context.MODE_PRIVATE)

    /**
     * 存在チェック
     *
     * @param context コンテキスト
     */
    fun exists(context: Context): Boolean = getSharedPreferences(context).contains(key)

    /**
     * Boolean形式のデータを取得
     *
     * @param context      コンテキスト
     * @param defaultValue デフォルトの値
     */
    fun getAsBoolean(context: Context, defaultValue: Boolean): Boolean = getSharedPreferences(context).getBoolean(key, defaultValue)

    /**
     * Int形式のデータを取得
     *
     * @param context      コンテキスト
     * @param defaultValue デフォルトの値
     */
    fun getAsInt(context: Context, defaultValue: Int): Int = getSharedPreferences(context).getInt(key, defaultValue)

    /**
     * String形式のデータを取得
     *
     * @param context      コンテキスト
     * @param defaultValue デフォルトの値
     */
    fun getAsString(context: Context, defaultValue: String?): String? = getSharedPreferences(context).getString(key, defaultValue)

    /**
     * Set<String>形式のデータを取得
     *
     * @param context      コンテキスト
     * @param defaultValue デフォルトの値
     */
    fun getAsStringSet(context: Context, defaultValue: Set<String>): Set<String>? = getSharedPreferences(context).getStringSet(key, defaultValue)

    /**
     * スプラッシュ起動回数が5回を超えたか
     *
     * @param context      コンテキスト
     */
    fun isSplashLaunchOverFiveTimes(context: Context): Boolean = getAsInt(context, 0) > 5

    /**
     * Boolean形式のデータを保存
     *
     * @param context コンテキスト
     * @param value   保存データ
     */
    fun putAsBoolean(context: Context, value: Boolean) {
        // With the default apply, the in-memory value changes at once and a getAsBoolean call
        // right after sees it. The disk write happens later, so a process killed in between can
        // lose the change.
        getSharedPreferences(context).edit { putBoolean(key, value) }
    }

    /**
     * Int形式のデータを保存
     *
     * @param context コンテキスト
     * @param value   保存データ
     */
    fun putAsInt(context: Context, value: Int?) {
        // A null value is stored as 0 instead of removing the key, so exists() stays true
        // afterwards. For example, putAsInt(context, null) on SPLASH_LAUNCH_TIMES makes
        // getAsInt(context, 0) return 0, and isSplashLaunchOverFiveTimes then stays false until a
        // value of 6 or more is stored. The getter's default applies only when the key is absent,
        // never after this call.
        getSharedPreferences(context).edit { putInt(key, value ?: 0) }
    }

    /**
     * String形式のデータを保存
     *
     * @param context コンテキスト
     * @param value   保存データ
     */
    fun putAsString(context: Context, value: String?) {
        // SharedPreferences treats putString with a null value as removing the key. Passing null
        // here therefore makes exists() false, and a later getAsString returns the caller's
        // default. This differs from putAsInt, which stores 0 for null.
        getSharedPreferences(context).edit { putString(key, value) }
    }

    /**
     * Set<String>形式のデータを保存
     *
     * @param context コンテキスト
     * @param value   保存データ
     */
    fun putAsStringSet(context: Context, value: Set<String>) {
        // This replaces the whole stored set; there is no operation to add one element. A caller
        // adding an ID to NEWS_ID_READ_SET reads the set with getAsStringSet, builds a new set
        // with the extra element, and writes that back here. An empty set is stored as a present
        // key, so exists() is true.
        getSharedPreferences(context).edit { putStringSet(key, value) }
    }

    /**
     * 削除
     *
     * @param context コンテキスト
     */
    fun remove(context: Context) {
        // Inside the edit block the receiver is the Editor, so remove(key) calls Editor.remove and
        // does not recurse into this method. Once applied, exists() is false and every getter
        // returns its default value.
        getSharedPreferences(context).edit { remove(key) }
    }
}
