/*
 * Builds DrivingStatusRepository objects for Dagger. get() constructs an instance with the
 * no-argument constructor, then sets its drivingDiagnosisSdkHelper field through
 * DrivingStatusRepository_MembersInjector, so each instance it returns already has its
 * DrivingDiagnosisManager assigned.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager;

public final class DrivingStatusRepository_Factory implements Factory<DrivingStatusRepository> {
  private final Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider;

  public DrivingStatusRepository_Factory(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider) {
    this.drivingDiagnosisSdkHelperProvider = drivingDiagnosisSdkHelperProvider;
  }

  @Override
  public DrivingStatusRepository get() {
    DrivingStatusRepository instance = newInstance();
    // The field is set only after construction. The provider is queried on each get(), so whether
    // instances share one manager depends on that provider's scope.
    DrivingStatusRepository_MembersInjector.injectDrivingDiagnosisSdkHelper(instance, drivingDiagnosisSdkHelperProvider.get());
    return instance;
  }

  public static DrivingStatusRepository_Factory create(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider) {
    return new DrivingStatusRepository_Factory(drivingDiagnosisSdkHelperProvider);
  }

  public static DrivingStatusRepository newInstance() {
    return new DrivingStatusRepository();
  }
}
