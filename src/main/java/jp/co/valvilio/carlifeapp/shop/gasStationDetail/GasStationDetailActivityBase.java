/*
 * Injects the gas-station detail activity's dependencies once, on the first available context. The
 * constructor registers a context listener, and the listener calls inject. inject casts the
 * activity to GeneratedComponentManagerHolder, casts its generated component to
 * GasStationDetailComponent and passes in the activity cast to GasStationDetailActivity.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail;

import gasstationdetail.GasStationDetailComponent;

import app.driving.DrivingActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class GasStationDetailActivityBase extends DrivingActivity {

	/**
	 * Once-only guard for inject; it stays true for the life of the instance.
	 */
	private boolean injected = false;
	
	/**
	 * Adding the listener during construction ensures injection happens when the context first
	 * arrives, before onCreate.
	 */
	GasStationDetailActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	GasStationDetailActivityBase.this.inject();
            }
        });
    }
    
	@Override
	protected void inject() {
        if (!this.injected) {
            // Set before injecting, so later inject calls never reach the component again.
            this.injected = true;
            ((GasStationDetailComponent)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGasStationDetailActivity((GasStationDetailActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
