/*
 * Three data-free constants that select one action for the home screen at start-up.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeStartUpAction {
    NOTHING,
    START_DRIVING,
    NOT_SHOW_FIRST_CAMPAIGN, // 初回キャンペーン画面を表示しない
}
