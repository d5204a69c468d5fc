package jp.co.valvilio.carlifeapp.home.ui.main

/**
 *  @property CALLED 経路IDを取得するAPI呼び出した際に状態を持つ
 *  @property NOTHING APIを呼び出していない状態
 */
enum class HomeIssueRouteIdApiStatus {
    /**
     * Set once the route ID API has been called.
     */
    CALLED,
    NOTHING,
}
