/*
 * Makes a DrivingActivity subclass injectable through Hilt. The constructor registers a listener
 * that calls inject once the activity reports a context. inject then gets the
 * TutorialMyLannoZaActivityComponent from the component holder and injects the
 * TutorialMyLannoZaActivity.
 */
package jp.co.valvilio.carlifeapp.tutorial.myLannoZa;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.driving.DrivingActivity;

import tutorialmycarwaricomponents.TutorialMyLannoZaActivityComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltTutorialMyLannoZaActivity extends DrivingActivity {
    private boolean injected = false;

    HiltTutorialMyLannoZaActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltTutorialMyLannoZaActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag turns any later call into a no-op, so injection happens at most once per
        // instance.
        if (!this.injected) {
            // At run time this instance must implement GeneratedComponentManagerHolder, or the
            // cast fails.
            this.injected = true;
            ((TutorialMyLannoZaActivityComponent)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TutorialMyLannoZaActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
