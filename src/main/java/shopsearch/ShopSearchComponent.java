/*
 * One entry point that fills the activity's injected members; returns nothing.
 */
package shopsearch;

import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity;

/** Injects ShopSearchActivity; the application component implements it. */
public interface ShopSearchComponent {
    void injectShopSearchActivity(ShopSearchActivity target);
}
