/*
 * Injects the car drive log list activity once its context becomes available. The constructor
 * registers a listener that calls inject. inject casts the activity to its component manager,
 * takes the component and passes the activity in, and injected3 ensures that happens at most once.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import galdera.drivelog.list.CarDriveLogListActivityComponent;

import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;

public abstract class CarDriveLogListActivityBase extends SideMenuActivity {
    private boolean injected3;

    CarDriveLogListActivityBase() {
        super();
        this.injected3 = false;
        registerContextListener();
    }

    /**
     * The listener is registered in the constructor so it is already present when the activity
     * signals that its context is ready.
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
        // Setting injected3 before the component call makes any repeat call, from the listener or
        // the superclass, return without injecting.
        if (!this.injected3) {
            this.injected3 = true;
            ((CarDriveLogListActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CarDriveLogListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
