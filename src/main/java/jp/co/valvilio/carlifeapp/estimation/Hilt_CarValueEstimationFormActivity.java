/*
 * Injects dependencies into the car value estimation form screen. Registering a context-available
 * listener in the constructor defers inject() until the activity has a context. At that point the
 * component is looked up through GeneratedComponentManagerHolder and cast to
 * CarValueEstimationFormActivityComponent.
 */
package jp.co.valvilio.carlifeapp.estimation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import estimationinjection.CarValueEstimationFormActivityComponent;
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;

public abstract class Hilt_CarValueEstimationFormActivity extends SideMenuActivity {

  private boolean injected = false;

  Hilt_CarValueEstimationFormActivity() {
    registerContextListener();
  }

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
    if (!injected) {
      // The flag is set first, then injection runs, so the listener and any other caller of this
      // override inject at most once.
      injected = true;
      ((CarValueEstimationFormActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
          this)).generatedComponent()).injectCarValueEstimationFormActivity(((CarValueEstimationFormActivity) UnsafeCasts.unsafeCast(
          this)));
    }
  }
}
