/*
 * Supplies HomeAnnouncementRepository objects to Dagger: the factory keeps a provider for the
 * remote-config announcement service, and each get() pulls a service from it and passes it to
 * newInstance, which calls the repository constructor.
 */
package jp.co.valvilio.carlifeapp.domain.firebase;

import javax.inject.Provider;
import dagger.internal.Factory;
public final class HomeAnnouncementRepository_Factory implements Factory<HomeAnnouncementRepository> {
  private final Provider<RemoteConfigHomeAnnouncementService> remoteConfigHomeAnnouncementServiceProvider;

  public HomeAnnouncementRepository_Factory(
      Provider<RemoteConfigHomeAnnouncementService> remoteConfigHomeAnnouncementServiceProvider) {
    this.remoteConfigHomeAnnouncementServiceProvider = remoteConfigHomeAnnouncementServiceProvider;
  }

  @Override
  public HomeAnnouncementRepository get() {
    // The provider is asked again on every call, so whether repositories share one service depends
    // on how that provider is scoped.
    return newInstance(remoteConfigHomeAnnouncementServiceProvider.get());
  }

  public static HomeAnnouncementRepository_Factory create(
      Provider<RemoteConfigHomeAnnouncementService> remoteConfigHomeAnnouncementServiceProvider) {
    return new HomeAnnouncementRepository_Factory(remoteConfigHomeAnnouncementServiceProvider);
  }

  public static HomeAnnouncementRepository newInstance(
      RemoteConfigHomeAnnouncementService remoteConfigHomeAnnouncementService) {
    return new HomeAnnouncementRepository(remoteConfigHomeAnnouncementService);
  }
}
