/*
 * Sets the Moshi field of a DrivingPushNotificationReceiver. injectMembers takes a Moshi from the
 * provider and hands it to the static injectMoshi, which writes the field directly.
 */
package jp.co.valvilio.carlifeapp.data.receiver;

import dagger.MembersInjector;
import javax.inject.Provider;


import com.squareup.moshi.Moshi;


public final class DrivingPushNotificationReceiver_MembersInjector implements MembersInjector<DrivingPushNotificationReceiver> {
  private final Provider<Moshi> moshiProvider;

  public DrivingPushNotificationReceiver_MembersInjector(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public void injectMembers(DrivingPushNotificationReceiver instance) {
    injectMoshi(instance, moshiProvider.get());
  }

  public static MembersInjector<DrivingPushNotificationReceiver> create(
      Provider<Moshi> moshiProvider) {
    return new DrivingPushNotificationReceiver_MembersInjector(moshiProvider);
  }

  /**
   * Static, so the field can be set without an injector instance; it writes the receiver's field,
   * which must stay visible to this package.
   */
  public static void injectMoshi(DrivingPushNotificationReceiver instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
