/*
 * Lists the tags that label parameters passed between fragments. They cover driving-log dialogs
 * and map navigation, location and notification permission dialogs, the home showcase, a bottom
 * sheet and the review and notification prompts. Each constant carries no data, and the trailing
 * comments give the event or screen it marks. A receiver tells the source of a result by comparing
 * the tag it gets against these constants.
 */
package jp.co.valvilio.carlifeapp.domain

/**
 * Several tags come in pairs for the same dialog, one for the dialog itself and one for a button
 * result such as agree or cancel, setting or close, or positive tap.
 */
enum class FragmentParameterTag {
    DRIVING_WEEKLY_PERMISSION_AGREE_BUTTON_CLICK,   // 週間の運転情報許可ボタンクリック
    DRIVING_WEEKLY_PERMISSION_CANCEL_BUTTON_CLICK,  // 週間の運転情報拒否ボタンクリック
    DRIVING_MAP_COMPLETE_BUTTON_CLICK,              // 運転記録地図ダイアログ完了ボタンクリック
    DRIVING_MAP_COMPLETE_CANCEL_BUTTON_CLICK,       // 運転記録地図ダイアログ取り消しボタンクリック
    DRIVING_FREQUENT_QA_BUTTON_CLICK,               // よくある質問ボタンクリック
    DRIVING_MAP_START_DRIVING,                      // 素早く運転開始
    DRIVING_COMPLETE_ROUTE_ID,                      // ドライブカードルートID
    DRIVING_LOG_POSITION,                           // 位置
    CONFIRM_TO_DRIVING_MAP,                         // 運転日誌リストからドライブ詳細マップに遷移
    LOCATION_PERMISSION_DIALOG,                     // 位置情報アクセスのダイアログ
    CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING,    // 位置情報アクセスのダイアログの「設定」ボタンが押されたかどうか
    CHECK_IN_DIALOG_QUESTION,                       // 駐車場に入れたといユーザーが確認したかどうか
    PUSH_NOTIFICATION_PERMISSION_DIALOG_SETTING,    // 通知アクセスのダイアログの「設定」ボタンが押されたかどうか
    PUSH_NOTIFICATION_PERMISSION_DIALOG_CLOSE,      // 通知アクセスのダイアログのバツボタンが押されたかどうか
    TO_HOME_SCREEN,                                 // どの画面からホーム画面に遷移するかコールバック
    HOME_SHOWCASE_DIALOG,                           // プッシュ通知タブのアナウンスダイアログの目的
    CAR_DRIVE_LOG_LIST_POINT_GET_DIALOG,            // car-drive-logをとってきたか
    MY_CAR_WARI_BOTTOM_SHEET_DIALOG_STATUS,         // MyCarWarifdのブランディングカーを複数所有したユーザーへのブランディングキャンペーンダイアログ（位置情報アクセス許可ウィンドウの下部）
    MY_CAR_WARI_BOTTOM_SHEET_DIALOG_PAGE,           // どの画面で表示されるかコールバック
    PROMOTE_OS_PUSH_NOTIFICATION_DIALOG,            // テーマ、アップデート、その他情報を確認するための促しダイアログ
    PROMOTE_OS_PUSH_NOTIFICATION_DIALOG_CONFIRMED,  // テーマ、アップデート、その他情報を確認するための促しダイアログ
    PROMOTE_REVIEW_DIALOG_ON_POSITIVE_BUTTON_TAPED,  // 評価を促すダイアログで「はい」ボタンが押されたか
    PROMOTE_REVIEW_DIALOG,  // 評価を促すダイアログ
    PROMOTE_REVIEW_DIALOG_PROMOTE_REVIEW_STATUS,  // 評価を促すダイアログを実行したときにユーザーのプロパティのステータスはACTIVEだったか
    /**
     * NOTHING is a placeholder tag, so that a tag parameter never has to be null.
     */
    NOTHING,  // なにもない → parameterがNullにならないように対応
}
