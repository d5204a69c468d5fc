/*
 * Injects the inspection-detail activity's dependencies once, as soon as a context exists. The
 * constructor registers a context listener that calls inject. inject casts the activity to
 * GeneratedComponentManagerHolder, casts the generated component to InspectionDetailComponent and
 * injects the activity cast to InspectionDetailActivity.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail;

import inspection.InspectionDetailComponent;

import app.driving.DrivingActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InspectionDetailActivityBase extends DrivingActivity {

	/**
	 * Guard that keeps inject from injecting this activity more than once.
	 */
	private boolean injected = false;

	/**
	 * Registration at construction lets the listener run on the first context, before onCreate.
	 */
	InspectionDetailActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	InspectionDetailActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Marked before the injection call, so repeated or re-entrant inject calls fall
            // through.
            this.injected = true;
            ((InspectionDetailComponent)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInspectionDetailActivity((InspectionDetailActivity) UnsafeCasts.unsafeCast(this));

        }

    }
}
