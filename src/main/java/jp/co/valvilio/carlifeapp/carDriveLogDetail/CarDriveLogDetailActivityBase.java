/*
 * Injects the car drive log detail activity once its context becomes available. The constructor
 * registers a listener that calls inject. inject casts the activity to its component manager,
 * takes the component and passes the activity to inject, guarded by a one-time flag.
 */
package jp.co.valvilio.carlifeapp.carDriveLogDetail;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.driving.DrivingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import drivelogdetail.CarDriveLogDetailActivityComponent;

public abstract class CarDriveLogDetailActivityBase extends DrivingActivity {
    private boolean injected;

    CarDriveLogDetailActivityBase() {
        super();
        this.injected = false;
        registerContextListener();
    }

    /**
     * The listener is added in the constructor so it exists before the context-available callback
     * runs during creation.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // inject can be reached from the listener and from the superclass, so the flag turns every
        // call after the first into a no-op.
        if (!this.injected) {
            this.injected = true;
            ((CarDriveLogDetailActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CarDriveLogDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
