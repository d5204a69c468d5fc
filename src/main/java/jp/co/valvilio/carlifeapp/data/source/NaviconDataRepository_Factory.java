/*
 * Produces NaviconDataRepository objects for Dagger by passing a NaviconService from the held
 * provider into the repository constructor. create wraps a provider, and newInstance builds from a
 * service already available.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.NaviconService;

public final class NaviconDataRepository_Factory implements Factory<NaviconDataRepository> {
  private final Provider<NaviconService> naviconServiceProvider;

  public NaviconDataRepository_Factory(Provider<NaviconService> naviconServiceProvider) {
    this.naviconServiceProvider = naviconServiceProvider;
  }

  @Override
  public NaviconDataRepository get() {
    // Builds a new repository on each call.
    return newInstance(naviconServiceProvider.get());
  }

  public static NaviconDataRepository_Factory create(
      Provider<NaviconService> naviconServiceProvider) {
    return new NaviconDataRepository_Factory(naviconServiceProvider);
  }

  public static NaviconDataRepository newInstance(NaviconService naviconService) {
    return new NaviconDataRepository(naviconService);
  }
}
