/*
 * Sets the two injected fields of a DrivingLimitTimerRepository. injectMembers pulls a
 * DrivingDiagnosisManager and a DrivingStatusRepository from its providers and writes them through
 * the static setters. DrivingLimitTimerRepository_Factory calls the same setters after
 * constructing an instance, so both paths fill the fields the same way.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.MembersInjector;
import javax.inject.Provider;
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager;

public final class DrivingLimitTimerRepository_MembersInjector implements MembersInjector<DrivingLimitTimerRepository> {
  private final Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider;

  private final Provider<DrivingStatusRepository> drivingStatusRepositoryProvider;

  public DrivingLimitTimerRepository_MembersInjector(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider,
      Provider<DrivingStatusRepository> drivingStatusRepositoryProvider) {
    this.drivingDiagnosisSdkHelperProvider = drivingDiagnosisSdkHelperProvider;
    this.drivingStatusRepositoryProvider = drivingStatusRepositoryProvider;
  }

  /**
   * Works on an existing object; calling it again replaces both fields with fresh provider values.
   */
  @Override
  public void injectMembers(DrivingLimitTimerRepository instance) {
    injectDrivingDiagnosisSdkHelper(instance, drivingDiagnosisSdkHelperProvider.get());
    injectDrivingStatusRepository(instance, drivingStatusRepositoryProvider.get());
  }

  public static MembersInjector<DrivingLimitTimerRepository> create(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider,
      Provider<DrivingStatusRepository> drivingStatusRepositoryProvider) {
    return new DrivingLimitTimerRepository_MembersInjector(drivingDiagnosisSdkHelperProvider, drivingStatusRepositoryProvider);
  }

  /**
   * Assigns the field directly, so the field must stay non-private and reachable from this
   * package; renaming it means editing this setter.
   */
  public static void injectDrivingDiagnosisSdkHelper(DrivingLimitTimerRepository instance,
      DrivingDiagnosisManager drivingDiagnosisSdkHelper) {
    instance.drivingDiagnosisSdkHelper = drivingDiagnosisSdkHelper;
  }

  /**
   * Second setter; injectMembers calls it after the first, though neither depends on the other.
   */
  public static void injectDrivingStatusRepository(DrivingLimitTimerRepository instance,
      DrivingStatusRepository drivingStatusRepository) {
    instance.drivingStatusRepository = drivingStatusRepository;
  }
}
