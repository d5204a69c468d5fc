/*
 * Builds CarValueEstimationRepository objects for injection. get() fetches a
 * CarValueEstimationService from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarValueEstimationService;

public final class CarValueEstimationRepository_Factory implements Factory<CarValueEstimationRepository> {
  /**
   * Fetched anew on every get(); a provider that returns the same service makes the repositories
   * share it.
   */
  private final Provider<CarValueEstimationService> carValueEstimationServiceProvider;

  public CarValueEstimationRepository_Factory(
      Provider<CarValueEstimationService> carValueEstimationServiceProvider) {
    this.carValueEstimationServiceProvider = carValueEstimationServiceProvider;
  }

  @Override
  public CarValueEstimationRepository get() {
    return newInstance(carValueEstimationServiceProvider.get());
  }

  public static CarValueEstimationRepository_Factory create(
      Provider<CarValueEstimationService> carValueEstimationServiceProvider) {
    return new CarValueEstimationRepository_Factory(carValueEstimationServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold a service.
   */
  public static CarValueEstimationRepository newInstance(
      CarValueEstimationService carValueEstimationService) {
    return new CarValueEstimationRepository(carValueEstimationService);
  }
}
