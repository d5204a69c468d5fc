/*
 * Attaches one-time member injection of FavoriteShopListFragment to the navigation fragment base.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop;

import dagger.hilt.internal.UnsafeCasts;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;

/**
 * Base of FavoriteShopListFragment: injects its members once, from whichever onAttach overload of the navigation
 * fragment runs first, through the component that fragment holds.
 */
public abstract class Hilt_FavoriteShopListFragment extends RakutenCarNavigationFragment {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so any later inject does nothing, even after a thrown
            // error; instances must be FavoriteShopListFragment for the cast.
            injected = true;
            ((FavoriteShopListFragment_GeneratedInjector) generatedComponent()).injectFavoriteShopListFragment((FavoriteShopListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
