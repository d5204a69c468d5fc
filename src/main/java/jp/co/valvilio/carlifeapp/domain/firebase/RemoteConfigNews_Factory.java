/*
 * Builds RemoteConfigNews objects for Dagger: get() fetches a RemoteConfigNewsService from the
 * stored provider each time and passes it to newInstance, which only calls the constructor.
 */
package jp.co.valvilio.carlifeapp.domain.firebase;

import javax.inject.Provider;
import dagger.internal.Factory;
public final class RemoteConfigNews_Factory implements Factory<RemoteConfigNews> {
  private final Provider<RemoteConfigNewsService> serviceProvider;

  public RemoteConfigNews_Factory(Provider<RemoteConfigNewsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteConfigNews get() {
    return newInstance(serviceProvider.get());
  }

  public static RemoteConfigNews_Factory create(
      Provider<RemoteConfigNewsService> serviceProvider) {
    return new RemoteConfigNews_Factory(serviceProvider);
  }

  /**
   * Lets callers that already hold a service build the object without going through a provider.
   */
  public static RemoteConfigNews newInstance(RemoteConfigNewsService service) {
    return new RemoteConfigNews(service);
  }
}
