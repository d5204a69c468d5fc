/*
 * Hooks field injection into this activity's startup. The constructor registers a listener that
 * calls inject() once a context is available. inject() takes a CarLifeComponent from the activity
 * itself, cast to a component holder, and hands it the activity cast to SideMenuActivity.
 */
package jp.co.valvilio.carlifeapp.galdera;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import driving.CarLifeComponent;
import app.driving.DrivingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_GaldeRaActivity extends DrivingActivity {

    /**
     * Non-volatile; read and written only inside inject().
     */
    private boolean injected = false;

    Hilt_GaldeRaActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Injects the members of this activity once.
     */
    @Override
    protected void inject() {
        if (!injected) {
            // Set before the component call, so any re-entry returns immediately.
            injected = true;
            ((CarLifeComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((SideMenuActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
