/*
 * Hooks DrivingMapActivity into Hilt: the constructor registers a listener that calls inject()
 * once the activity's context is available. inject() overrides the SideMenuActivity method and,
 * guarded by injected5 so it runs once, casts this to a component manager and asks its component,
 * typed as DrivingMapActivityInjector, to fill the activity's members.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;


import drivingmapinjection.DrivingMapActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Generated Hilt
public abstract class Hilt_DrivingMapActivity extends SideMenuActivity {
  private boolean injected5 = false;

  Hilt_DrivingMapActivity() {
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
    if (!injected5) {
      injected5 = true;
      ((DrivingMapActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectDrivingMapActivity((DrivingMapActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
