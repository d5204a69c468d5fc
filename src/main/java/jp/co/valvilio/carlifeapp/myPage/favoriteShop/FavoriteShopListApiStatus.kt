/*
 * Records which operation a pending session sync should run once it completes.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

enum class FavoriteShopListApiStatus {
    FAVORITE_LIST,
    DELETE_FAVORITE
}
