/*
 * Builds DrivingEndDataRepository objects. get() obtains a DrivingEndService from the provider and
 * feeds it to newInstance, producing a separate repository on every call.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingEndService;

public final class DrivingEndDataRepository_Factory implements Factory<DrivingEndDataRepository> {
  private final Provider<DrivingEndService> drivingEndServiceProvider;

  public DrivingEndDataRepository_Factory(
      Provider<DrivingEndService> drivingEndServiceProvider) {
    this.drivingEndServiceProvider = drivingEndServiceProvider;
  }

  @Override
  public DrivingEndDataRepository get() {
    return newInstance(drivingEndServiceProvider.get());
  }

  /**
   * Only records the provider; no DrivingEndService is requested until get() runs.
   */
  public static DrivingEndDataRepository_Factory create(
      Provider<DrivingEndService> drivingEndServiceProvider) {
    return new DrivingEndDataRepository_Factory(drivingEndServiceProvider);
  }

  /**
   * Direct construction with a service the caller supplies.
   */
  public static DrivingEndDataRepository newInstance(DrivingEndService drivingEndService) {
    return new DrivingEndDataRepository(drivingEndService);
  }
}
