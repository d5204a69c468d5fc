/*
 * AppComponent implements this by setting only the members every DrivingActivity shares.
 */
package favoriteshop;

/** Injects the members of FavoriteShopListActivity. */
public interface FavoriteShopListComponent {
    void injectFavoriteShopListActivity(jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListActivity target);
}
