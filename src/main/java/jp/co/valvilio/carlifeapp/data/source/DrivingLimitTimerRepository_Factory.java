/*
 * Builds DrivingLimitTimerRepository objects by field injection instead of constructor arguments.
 * get() creates the repository with the no-argument constructor, then sets its
 * DrivingDiagnosisManager and DrivingStatusRepository fields through the static setters of
 * DrivingLimitTimerRepository_MembersInjector.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager;

public final class DrivingLimitTimerRepository_Factory implements Factory<DrivingLimitTimerRepository> {
  private final Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider;

  private final Provider<DrivingStatusRepository> drivingStatusRepositoryProvider;

  public DrivingLimitTimerRepository_Factory(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider,
      Provider<DrivingStatusRepository> drivingStatusRepositoryProvider) {
    this.drivingDiagnosisSdkHelperProvider = drivingDiagnosisSdkHelperProvider;
    this.drivingStatusRepositoryProvider = drivingStatusRepositoryProvider;
  }

  @Override
  public DrivingLimitTimerRepository get() {
    // Both fields are still unset here, so the repository's constructor cannot rely on them.
    DrivingLimitTimerRepository instance = newInstance();
    DrivingLimitTimerRepository_MembersInjector.injectDrivingDiagnosisSdkHelper(instance, drivingDiagnosisSdkHelperProvider.get());
    // Each get() asks both providers again, so every repository gets whatever instances they
    // return at that moment.
    DrivingLimitTimerRepository_MembersInjector.injectDrivingStatusRepository(instance, drivingStatusRepositoryProvider.get());
    return instance;
  }

  public static DrivingLimitTimerRepository_Factory create(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider,
      Provider<DrivingStatusRepository> drivingStatusRepositoryProvider) {
    return new DrivingLimitTimerRepository_Factory(drivingDiagnosisSdkHelperProvider, drivingStatusRepositoryProvider);
  }

  /**
   * Returns an object with neither field set; a caller using it directly must inject both fields
   * itself.
   */
  public static DrivingLimitTimerRepository newInstance() {
    return new DrivingLimitTimerRepository();
  }
}
