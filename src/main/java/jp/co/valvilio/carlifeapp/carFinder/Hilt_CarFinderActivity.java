/*
 * Hooks field injection into the car finder activity's startup. A listener registered in the
 * constructor calls inject() once a context exists, and inject() has the generated component,
 * reached by casting the activity itself, fill in the concrete CarFinderActivity.
 */
package jp.co.valvilio.carlifeapp.carFinder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import carfinder.CarFinderComponent;
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;

public abstract class Hilt_CarFinderActivity extends SideMenuActivity {

    /**
     * Plain, non-volatile flag, read and written only inside inject().
     */
    private boolean injected = false;

    Hilt_CarFinderActivity() {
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
            // Set before the component call, so a repeat call made during or after injection
            // returns at once.
            injected = true;
            ((CarFinderComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((CarFinderActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
