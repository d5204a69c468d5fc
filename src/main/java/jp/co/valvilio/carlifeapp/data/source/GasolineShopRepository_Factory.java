/*
 * Produces GasolineShopRepository objects for Dagger in two steps: the no-argument constructor
 * runs first, then its gasolineShopService field is assigned through
 * GasolineShopRepository_MembersInjector with a service taken from the held provider.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.GasolineShopService;

public final class GasolineShopRepository_Factory implements Factory<GasolineShopRepository> {
  private final Provider<GasolineShopService> gasolineShopServiceProvider;

  public GasolineShopRepository_Factory(
      Provider<GasolineShopService> gasolineShopServiceProvider) {
    this.gasolineShopServiceProvider = gasolineShopServiceProvider;
  }

  @Override
  public GasolineShopRepository get() {
    GasolineShopRepository instance = newInstance();
    // newInstance alone does not set the service, so a repository is only complete once this line
    // has run.
    GasolineShopRepository_MembersInjector.injectGasolineShopService(instance, gasolineShopServiceProvider.get());
    return instance;
  }

  public static GasolineShopRepository_Factory create(
      Provider<GasolineShopService> gasolineShopServiceProvider) {
    return new GasolineShopRepository_Factory(gasolineShopServiceProvider);
  }

  public static GasolineShopRepository newInstance() {
    return new GasolineShopRepository();
  }
}
