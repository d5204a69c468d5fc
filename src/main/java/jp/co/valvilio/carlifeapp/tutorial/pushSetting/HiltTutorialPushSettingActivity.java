package jp.co.valvilio.carlifeapp.tutorial.pushSetting;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.driving.DrivingActivity;

import tutorialpushsettingcomponents.TutorialPushSettingActivityComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltTutorialPushSettingActivity extends DrivingActivity {
    private boolean injected = false;

    HiltTutorialPushSettingActivity() {
        // Registered in the constructor so injection happens once the context becomes available,
        // before subclass code uses its fields.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltTutorialPushSettingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // The flag is set first, so a second context callback or an explicit inject call does
            // nothing.
            this.injected = true;
            ((TutorialPushSettingActivityComponent)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TutorialPushSettingActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
