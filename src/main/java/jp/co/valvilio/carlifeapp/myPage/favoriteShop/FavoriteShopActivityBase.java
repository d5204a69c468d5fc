/*
 * Injects the favorite-shop list activity's dependencies once, when the activity first gets a
 * context. The constructor adds a context listener, and the listener calls inject. inject takes
 * the generated component from the activity through GeneratedComponentManagerHolder, casts it to
 * FavoriteShopListComponent and hands it the activity cast to FavoriteShopListActivity.
 */
package jp.co.valvilio.carlifeapp.myPage.favoriteShop;

import app.driving.DrivingActivity;
import favoriteshop.FavoriteShopListComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class FavoriteShopActivityBase extends DrivingActivity {

	/**
	 * Guard flag that limits injection to the first inject call on this instance.
	 */
	private boolean injected = false;
	
	/**
	 * The listener is added during construction so it fires when the context first becomes
	 * available, ahead of onCreate.
	 */
	FavoriteShopActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	FavoriteShopActivityBase.this.inject();
            }
        });
    }
    
	@Override
	protected void inject() {
        if (!this.injected) {
            // The flag is raised before injecting, so any later inject call returns without
            // touching the component.
            this.injected = true;
            ((FavoriteShopListComponent)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFavoriteShopListActivity((FavoriteShopListActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
