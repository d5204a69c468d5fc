/*
 * Sets the gasolineShopService field on an already constructed GasolineShopRepository.
 * injectMembers reads the service from the held provider, while the static
 * injectGasolineShopService takes it as an argument and is also called by
 * GasolineShopRepository_Factory.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.MembersInjector;
import javax.inject.Provider;
import jp.co.valvilio.carlifeapp.data.service.GasolineShopService;

public final class GasolineShopRepository_MembersInjector implements MembersInjector<GasolineShopRepository> {
  private final Provider<GasolineShopService> gasolineShopServiceProvider;

  public GasolineShopRepository_MembersInjector(
      Provider<GasolineShopService> gasolineShopServiceProvider) {
    this.gasolineShopServiceProvider = gasolineShopServiceProvider;
  }

  public static MembersInjector<GasolineShopRepository> create(
      Provider<GasolineShopService> gasolineShopServiceProvider) {
    return new GasolineShopRepository_MembersInjector(gasolineShopServiceProvider);
  }

  @Override
  public void injectMembers(GasolineShopRepository instance) {
    injectGasolineShopService(instance, gasolineShopServiceProvider.get());
  }

  public static void injectGasolineShopService(GasolineShopRepository instance,
      GasolineShopService gasolineShopService) {
    // Plain field write with no check, so a second call replaces the earlier service.
    instance.gasolineShopService = gasolineShopService;
  }
}
