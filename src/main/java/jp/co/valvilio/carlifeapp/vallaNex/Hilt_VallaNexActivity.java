/*
 * Hooks VallaNexActivity into Hilt: the constructor registers a listener that calls inject() once
 * the activity's context is available. inject() overrides the DrivingActivity method and, guarded
 * by a flag so it runs once, asks the component, typed as VallaNexActivityInjector, to fill the
 * activity's members.
 */
package jp.co.valvilio.carlifeapp.vallaNex;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.driving.DrivingActivity;


import app.vallanex.di.VallaNexActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Generated Hilt
public abstract class Hilt_VallaNexActivity extends DrivingActivity {
  private boolean injected = false;

  Hilt_VallaNexActivity() {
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

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VallaNexActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectVallaNexActivity((VallaNexActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
