/*
 * Injects dependencies into the shaken guide activity once its context exists. A listener added
 * during construction calls inject(), which obtains ShakenGuideActivityComponent through
 * GeneratedComponentManagerHolder and injects the concrete ShakenGuideActivity.
 */
package jp.co.valvilio.carlifeapp.help.shakenGuide;

import app.driving.DrivingActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import shakeninjection.ShakenGuideActivityComponent;

public abstract class Hilt_ShakenGuideActivity extends DrivingActivity {

  /**
   * Makes inject() idempotent: the first call sets it, and later calls, from the listener or
   * elsewhere, skip injection.
   */
  private boolean injected = false;

  Hilt_ShakenGuideActivity() {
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
      ((ShakenGuideActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectShakenGuideActivity(((ShakenGuideActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
