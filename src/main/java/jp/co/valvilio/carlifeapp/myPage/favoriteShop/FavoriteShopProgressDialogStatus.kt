/*
 * Two states for whether a progress dialog is shown or hidden.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

enum class FavoriteShopProgressDialogStatus {
    SHOW_PROGRESS_DIALOG,
    HIDE_PROGRESS_DIALOG
}
