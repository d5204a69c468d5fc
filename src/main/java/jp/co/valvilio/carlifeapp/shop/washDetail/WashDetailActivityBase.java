/*
 * Injects the car-wash detail activity's dependencies once, when it first gets a context. The
 * constructor adds a context listener that calls inject. inject casts the activity to
 * GeneratedComponentManagerHolder, casts the generated component to WashDetailComponent and
 * injects the activity cast to WashDetailActivity.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail;

import washdetail.WashDetailComponent;

import app.driving.DrivingActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class WashDetailActivityBase extends DrivingActivity {

	/**
	 * Ensures the component injects this activity no more than once.
	 */
	private boolean injected = false;

	/**
	 * The listener is added at construction so injection happens on the first context, ahead of
	 * onCreate.
	 */
	WashDetailActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	WashDetailActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Set before the call, so re-entrant or repeated inject calls skip the injection.
            this.injected = true;
            ((WashDetailComponent)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWashDetailActivity((WashDetailActivity) UnsafeCasts.unsafeCast(this));

        }

    }
}
