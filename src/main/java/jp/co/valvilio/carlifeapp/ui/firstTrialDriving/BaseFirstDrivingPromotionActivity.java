/*
 * Injects FirstDrivingPromotionActivity's members the first time a context becomes available,
 * through the component that the activity itself holds.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.driving.DrivingActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Base of FirstDrivingPromotionActivity: injects its members once, as soon as a context is available. */
public abstract class BaseFirstDrivingPromotionActivity extends DrivingActivity {
    private boolean injected = false;

    BaseFirstDrivingPromotionActivity() {
        super();
        // ComponentActivity delivers this during onCreate, so members are set before subclass code
        // that runs after super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set first so that later calls skip; the casts need this to be a
            // FirstDrivingPromotionActivity and a GeneratedComponentManagerHolder.
            injected = true;
            ((FirstDrivingPromotionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFirstDrivingPromotionActivity((FirstDrivingPromotionActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
