package jp.co.valvilio.carlifeapp.drivingTermsOfUse;

import app.driving.DrivingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import di.ComponentHolder;
import di.ComponentUnwrapper;
import termsinjection.DrivingTermsOfUseActivityComponent;

/**
 * Base for the driving terms activity; members are injected once, as soon as a context is
 * available.
 */
public abstract class Hilt_DrivingTermsOfUseActivity extends DrivingActivity {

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
    // The flag makes repeated context callbacks or direct calls inject only on the first pass.
    if (!injected) {
      injected = true;
      ((DrivingTermsOfUseActivityComponent) ((ComponentHolder) ComponentUnwrapper.unwrap(this)).generatedComponent()).injectDrivingTermsOfUseActivity(((DrivingTermsOfUseActivity) ComponentUnwrapper.unwrap(this)));
    }
  }
}
