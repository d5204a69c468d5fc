/*
 * Hilt_FavoriteShopListFragment injects through this interface after casting its component to it.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop;

/** Injects the members of FavoriteShopListFragment. */
public interface FavoriteShopListFragment_GeneratedInjector {
    void injectFavoriteShopListFragment(jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListFragment target);
}
