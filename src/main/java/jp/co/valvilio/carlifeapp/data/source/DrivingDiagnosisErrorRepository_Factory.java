/*
 * Provides DrivingDiagnosisErrorRepository objects for injection. get() fetches a
 * DrivingDiagnosisErrorService from its provider and hands it to newInstance, which calls the
 * repository constructor.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingDiagnosisErrorService;

public final class DrivingDiagnosisErrorRepository_Factory implements Factory<DrivingDiagnosisErrorRepository> {
  /**
   * Stored as a provider rather than a service, so the lookup waits until get() and happens once
   * per call.
   */
  private final Provider<DrivingDiagnosisErrorService> drivingDiagnosisErrorServiceProvider;

  public DrivingDiagnosisErrorRepository_Factory(
      Provider<DrivingDiagnosisErrorService> drivingDiagnosisErrorServiceProvider) {
    this.drivingDiagnosisErrorServiceProvider = drivingDiagnosisErrorServiceProvider;
  }

  @Override
  public DrivingDiagnosisErrorRepository get() {
    return newInstance(drivingDiagnosisErrorServiceProvider.get());
  }

  public static DrivingDiagnosisErrorRepository_Factory create(
      Provider<DrivingDiagnosisErrorService> drivingDiagnosisErrorServiceProvider) {
    return new DrivingDiagnosisErrorRepository_Factory(drivingDiagnosisErrorServiceProvider);
  }

  /**
   * Lets a caller construct the repository with a service of its choosing, outside the provider.
   */
  public static DrivingDiagnosisErrorRepository newInstance(
      DrivingDiagnosisErrorService drivingDiagnosisErrorService) {
    return new DrivingDiagnosisErrorRepository(drivingDiagnosisErrorService);
  }
}
