/*
 * Injects the my-page activity's dependencies once, as soon as the activity gets a context. The
 * constructor registers a context listener, and the listener calls inject, which casts the
 * activity to GeneratedComponentManagerHolder, takes its generated component and passes the
 * activity to the component's injection method.
 */
package jp.co.valvilio.carlifeapp.myPage;

import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;
import mypage.MyPageComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class MyPageActivityBase extends SideMenuActivity {

	/**
	 * Keeps inject idempotent, so the component injects this instance at most once however many
	 * times inject is reached.
	 */
	private boolean injected9 = false;
	
	/**
	 * Registering here puts the listener in place before any context exists, so injection runs
	 * ahead of onCreate.
	 */
	MyPageActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	MyPageActivityBase.this.inject();
            }
        });
    }
    
	@Override
	protected void inject() {
        if (!this.injected9) {
            // The flag is set before the injection call, so a nested or repeated inject cannot
            // inject twice, even if the call throws.
            this.injected9 = true;
            ((MyPageComponent)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMyPageActivity((MyPageActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
