/*
 * Injects the push-notification-setting activity's dependencies once, when the activity first
 * receives a context. The constructor attaches a context listener that calls inject. inject reads
 * the generated component through GeneratedComponentManagerHolder, casts it to
 * PushNotificationSettingComponent and injects the activity cast to
 * PushNotificationSettingActivity.
 */
package jp.co.valvilio.carlifeapp.other.pushNotificationSetting;

import app.driving.DrivingActivity;
import pushsetting.PushNotificationSettingComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class PushNotificationSettingActivityBase extends DrivingActivity {

	/**
	 * Records whether injection has already happened, so the component injects this instance no
	 * more than once.
	 */
	private boolean injected = false;
	
	/**
	 * The listener must be added at construction to catch the first context, which arrives before
	 * onCreate runs.
	 */
	PushNotificationSettingActivityBase() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
            	PushNotificationSettingActivityBase.this.inject();
            }
        });
    }
    
	@Override
	protected void inject() {
        if (!this.injected) {
            // Raised before the call, so a second inject, including one made during injection,
            // returns immediately.
            this.injected = true;
            ((PushNotificationSettingComponent)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPushNotificationSettingActivity((PushNotificationSettingActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
