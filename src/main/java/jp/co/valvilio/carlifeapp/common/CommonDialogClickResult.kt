/*
 * Records which dialog button the user pressed: the positive one or cancel.
 */
package jp.co.valvilio.carlifeapp.common

/**
 * ダイアログのボタン押下結果
 */
enum class CommonDialogClickResult {
    POSITIVE, CANCEL
}
