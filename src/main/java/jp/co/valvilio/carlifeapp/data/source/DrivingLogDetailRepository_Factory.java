/*
 * Supplies DrivingLogDetailRepository objects. get() requests a DrivingLogDetailService from the
 * provider and passes it to newInstance, so each call builds a new repository around the returned
 * service.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingLogDetailService;

public final class DrivingLogDetailRepository_Factory implements Factory<DrivingLogDetailRepository> {
  private final Provider<DrivingLogDetailService> drivingLogDetailServiceProvider;

  public DrivingLogDetailRepository_Factory(
      Provider<DrivingLogDetailService> drivingLogDetailServiceProvider) {
    this.drivingLogDetailServiceProvider = drivingLogDetailServiceProvider;
  }

  @Override
  public DrivingLogDetailRepository get() {
    return newInstance(drivingLogDetailServiceProvider.get());
  }

  /**
   * Creating the factory does not touch the service; lookups happen once per get().
   */
  public static DrivingLogDetailRepository_Factory create(
      Provider<DrivingLogDetailService> drivingLogDetailServiceProvider) {
    return new DrivingLogDetailRepository_Factory(drivingLogDetailServiceProvider);
  }

  /**
   * Direct constructor call for callers that already hold a service.
   */
  public static DrivingLogDetailRepository newInstance(
      DrivingLogDetailService drivingLogDetailService) {
    return new DrivingLogDetailRepository(drivingLogDetailService);
  }
}
