/*
 * Two data-free constants that act as a named yes-or-no value instead of a Boolean.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop

//よくいくショップあり、なしを判断する
enum class FavoriteShopExistenceStatus {
    HAS_FAVORITE_SHOP,
    NO_FAVORITE_SHOP
}
