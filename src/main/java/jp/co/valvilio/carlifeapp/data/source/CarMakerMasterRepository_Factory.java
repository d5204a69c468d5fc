/*
 * Builds CarMakerMasterRepository objects from a CarMakerMasterService supplier. Each get()
 * fetches a service from the provider and hands it to newInstance, so every call produces a
 * separate repository.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarMakerMasterService;

public final class CarMakerMasterRepository_Factory implements Factory<CarMakerMasterRepository> {
  private final Provider<CarMakerMasterService> carMakerMasterServiceProvider;

  public CarMakerMasterRepository_Factory(
      Provider<CarMakerMasterService> carMakerMasterServiceProvider) {
    this.carMakerMasterServiceProvider = carMakerMasterServiceProvider;
  }

  @Override
  public CarMakerMasterRepository get() {
    return newInstance(carMakerMasterServiceProvider.get());
  }

  /**
   * Static entry point that only stores the provider; no service is fetched until get().
   */
  public static CarMakerMasterRepository_Factory create(
      Provider<CarMakerMasterService> carMakerMasterServiceProvider) {
    return new CarMakerMasterRepository_Factory(carMakerMasterServiceProvider);
  }

  public static CarMakerMasterRepository newInstance(CarMakerMasterService carMakerMasterService) {
    return new CarMakerMasterRepository(carMakerMasterService);
  }
}
