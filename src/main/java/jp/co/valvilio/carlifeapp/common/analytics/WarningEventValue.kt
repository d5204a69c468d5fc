/*
 * Names warning events for an empty merchant point-grant response and button-driven navigation.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class WarningEventValue {
    // 加盟店ポイント付与確約情報取得のレスポンスが空リスト
    POST_GRANT_REWARD_EMPTY_LIST,
    // 加盟店ポイント付与確約情報が空リストの場合と店舗詳細において、ボタン押下による画面遷移
    POST_GRANT_REWARD_EMPTY_LIST_CLICK_BUTTON
}
