/*
 * Wires dependency injection into the driving terms-of-use activity. The constructor registers a
 * listener that fires once the context is available, and that listener calls inject(). inject()
 * fetches the activity's component and passes it the concrete DrivingTermsOfUseActivity, at most
 * once per instance.
 */
package jp.co.valvilio.carlifeapp.drivingTermsOfUse;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.driving.DrivingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import termsinjection.DrivingTermsOfUseActivityComponent;

public abstract class Hilt_DrivingTermsOfUseActivity extends DrivingActivity {

  /**
   * Set on the first inject() so later calls return without injecting again.
   */
  private boolean injected = false;

  Hilt_DrivingTermsOfUseActivity() {
    registerInjector();
  }

  private void registerInjector() {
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
      injected = true;
      ((DrivingTermsOfUseActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDrivingTermsOfUseActivity(((DrivingTermsOfUseActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
