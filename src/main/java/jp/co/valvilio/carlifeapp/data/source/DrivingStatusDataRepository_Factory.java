/*
 * Builds DrivingStatusDataRepository objects. Each get() takes a DrivingStatusService from the
 * provider and hands it to newInstance, yielding a separate repository per call.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingStatusService;

public final class DrivingStatusDataRepository_Factory implements Factory<DrivingStatusDataRepository> {
  private final Provider<DrivingStatusService> drivingStatusServiceProvider;

  public DrivingStatusDataRepository_Factory(
      Provider<DrivingStatusService> drivingStatusServiceProvider) {
    this.drivingStatusServiceProvider = drivingStatusServiceProvider;
  }

  @Override
  public DrivingStatusDataRepository get() {
    return newInstance(drivingStatusServiceProvider.get());
  }

  /**
   * Stores the provider only; the service is requested lazily in get().
   */
  public static DrivingStatusDataRepository_Factory create(
      Provider<DrivingStatusService> drivingStatusServiceProvider) {
    return new DrivingStatusDataRepository_Factory(drivingStatusServiceProvider);
  }

  /**
   * Constructs from a service the caller already has, bypassing the provider.
   */
  public static DrivingStatusDataRepository newInstance(
      DrivingStatusService drivingStatusService) {
    return new DrivingStatusDataRepository(drivingStatusService);
  }
}
