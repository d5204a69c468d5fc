/*
 * Injects the shop-search activity's dependencies once, when the activity first receives a
 * context. The constructor installs a listener that calls inject. inject reads the generated
 * component through GeneratedComponentManagerHolder, casts it to ShopSearchComponent and calls
 * injectShopSearchActivity with the activity.
 */
package jp.co.valvilio.carlifeapp.shop.search;

import shopsearch.ShopSearchComponent;

import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ShopSearchActivityBase extends SideMenuActivity {

	/**
	 * Once-only marker for inject on this instance.
	 */
	private boolean injected11 = false;
	
	/**
	 * The listener is installed during construction so it catches the first context, which comes
	 * before onCreate.
	 */
	ShopSearchActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	ShopSearchActivityBase.this.inject();
            }
        });
    }
    
	@Override
	protected void inject() {
        if (!this.injected11) {
            // The flag is raised first, so later or nested inject calls never re-run the
            // injection.
            this.injected11 = true;
            ((ShopSearchComponent)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectShopSearchActivity((ShopSearchActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
