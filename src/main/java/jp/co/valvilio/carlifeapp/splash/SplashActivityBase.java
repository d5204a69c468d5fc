/*
 * Injects the splash activity's dependencies once, when the activity first has a context. The
 * constructor registers a context listener that calls inject. inject obtains the generated
 * component through GeneratedComponentManagerHolder, casts it to SplashComponent and passes the
 * activity, cast to SplashActivity, to injectSplashActivity.
 */
package jp.co.valvilio.carlifeapp.splash;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.driving.DrivingActivity;
import splash.SplashComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SplashActivityBase extends DrivingActivity {

	/**
	 * Once-only guard consulted by inject.
	 */
	private boolean injected = false;
	/**
	 * Registered at construction, so the listener fires with the first context, before onCreate.
	 */
	SplashActivityBase() {
        this.registerContextListener();
    }
	
	private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	SplashActivityBase.this.inject();
            }
        });
    }
	
	@Override
	protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so any later inject call is a no-op.
            this.injected = true;
            ((SplashComponent)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSplashActivity((SplashActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
