/*
 * Injects dependencies into the gasoline guide activity. The constructor subscribes to the context
 * becoming available, and the callback runs inject(). inject() resolves
 * GasolineGuideActivityComponent from the activity's component holder and injects the concrete
 * GasolineGuideActivity.
 */
package jp.co.valvilio.carlifeapp.help.gasolineGuide;

import app.driving.DrivingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import gasolineinjection.GasolineGuideActivityComponent;

public abstract class Hilt_GasolineGuideActivity extends DrivingActivity {

  private boolean injected = false;

  Hilt_GasolineGuideActivity() {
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
      // Raised before injecting so every later inject() call returns immediately.
      injected = true;
      ((GasolineGuideActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGasolineGuideActivity(((GasolineGuideActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
