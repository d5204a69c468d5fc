/*
 * One-shot screen actions for the list activity; its observer ignores NOTHING.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

enum class FavoriteShopViewEvent {
    GO_BACK_PAGE,
    ERROR_DIALOG,
    CONFIRM_DELETE_FAVORITE_SHOP,
    NOTHING
}
