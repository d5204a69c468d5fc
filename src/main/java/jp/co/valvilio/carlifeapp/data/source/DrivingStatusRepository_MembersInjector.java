/*
 * Assigns a DrivingDiagnosisManager to the drivingDiagnosisSdkHelper field of an existing
 * DrivingStatusRepository. injectMembers pulls the value from the held provider, while the static
 * injectDrivingDiagnosisSdkHelper takes it directly. DrivingStatusRepository_Factory calls that
 * static method right after construction.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.MembersInjector;
import javax.inject.Provider;
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager;

public final class DrivingStatusRepository_MembersInjector implements MembersInjector<DrivingStatusRepository> {
  private final Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider;

  public DrivingStatusRepository_MembersInjector(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider) {
    this.drivingDiagnosisSdkHelperProvider = drivingDiagnosisSdkHelperProvider;
  }

  public static MembersInjector<DrivingStatusRepository> create(
      Provider<DrivingDiagnosisManager> drivingDiagnosisSdkHelperProvider) {
    return new DrivingStatusRepository_MembersInjector(drivingDiagnosisSdkHelperProvider);
  }

  @Override
  public void injectMembers(DrivingStatusRepository instance) {
    injectDrivingDiagnosisSdkHelper(instance, drivingDiagnosisSdkHelperProvider.get());
  }

  public static void injectDrivingDiagnosisSdkHelper(DrivingStatusRepository instance,
      DrivingDiagnosisManager drivingDiagnosisSdkHelper) {
    // Overwrites any value already in the field. The field must be visible to this package for the
    // direct assignment to compile.
    instance.drivingDiagnosisSdkHelper = drivingDiagnosisSdkHelper;
  }
}
