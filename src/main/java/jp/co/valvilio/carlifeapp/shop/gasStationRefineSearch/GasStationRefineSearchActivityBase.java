/*
 * Injects the gas-station refine-search activity's dependencies once, when it first gets a
 * context. The constructor registers a listener whose only action is to call inject. inject takes
 * the generated component from the activity via GeneratedComponentManagerHolder, casts it to
 * GasStationRefineSearchComponent and injects the activity cast to GasStationRefineSearchActivity.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch;

import app.driving.DrivingActivity;
import refinesearch.GasStationRefineSearchComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class GasStationRefineSearchActivityBase extends DrivingActivity {

	/**
	 * True once injection has started; inject checks it so the component injects this instance
	 * only once.
	 */
	private boolean injected = false;

	/**
	 * The listener is registered here because it has to exist before the first context is
	 * dispatched, which happens before onCreate.
	 */
	GasStationRefineSearchActivityBase() {
        this.registerContextListener();
    }


    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	GasStationRefineSearchActivityBase.this.inject();
            }
        });
    }
    
	@Override
	protected void inject() {
        if (!this.injected) {
            // The flag goes up before the injection call, so a nested inject cannot repeat it.
            this.injected = true;
            ((GasStationRefineSearchComponent)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGasStationRefineSearchActivity((GasStationRefineSearchActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
