/*
 * Injects the push notification receiver's fields on delivery. onReceive calls inject(context),
 * which gets the generated component for that context and has it fill the concrete receiver, with
 * double-checked locking so only one thread injects.
 */
package jp.co.valvilio.carlifeapp.data.receiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base class to perform field injection for {@link DrivingPushNotificationReceiver}.
 */
public abstract class Hilt_DrivingPushNotificationReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((DrivingPushNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDrivingPushNotificationReceiver((DrivingPushNotificationReceiver)UnsafeCasts.unsafeCast(this));
          // Set only after injection returns; if injection throws, the flag stays false and the
          // next broadcast retries.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // An override that skips super.onReceive leaves the fields unset.
    inject(context);
  }
}
