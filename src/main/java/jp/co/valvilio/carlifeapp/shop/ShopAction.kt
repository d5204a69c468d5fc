/*
 * Lists three dialog actions: show an error, and show or dismiss progress.
 */
package jp.co.valvilio.carlifeapp.shop

enum class ShopAction {
    SHOW_ERROR_DIALOG,
    DISMISS_PROGRESS_DIALOG,
    SHOW_PROGRESS_DIALOG,
}
