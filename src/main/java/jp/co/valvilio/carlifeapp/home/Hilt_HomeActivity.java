/*
 * Injects dependencies into the home activity. Construction registers a context-available listener
 * whose callback calls inject(). inject() fetches HomeActivityComponent from the activity's
 * component holder and injects the concrete HomeActivity.
 */
package jp.co.valvilio.carlifeapp.home;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import homeinjection.HomeActivityComponent;
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity;

public abstract class Hilt_HomeActivity extends SideMenuActivity {

  private boolean injected = false;

  Hilt_HomeActivity() {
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
    // Only the first call injects; because the flag is set before the component lookup, a lookup
    // that throws is not retried.
    if (!injected) {
      injected = true;
      ((HomeActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity(((HomeActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
