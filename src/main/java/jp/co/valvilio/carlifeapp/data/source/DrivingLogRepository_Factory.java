/*
 * Builds DrivingLogRepository objects from three suppliers. get() fetches a DrivingLogService, a
 * FirebaseEventRepository and a RatEventRepository and passes them to newInstance, which calls the
 * three-argument constructor. create() only stores the providers, so no dependency is built until
 * the first get().
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.RatEventRepository;
import jp.co.valvilio.carlifeapp.data.service.DrivingLogService;

public final class DrivingLogRepository_Factory implements Factory<DrivingLogRepository> {
  private final Provider<DrivingLogService> drivingLogServiceProvider;

  private final Provider<FirebaseEventRepository> firebaseEventRepositoryProvider;

  /**
   * Like the other two, asked again on every get(); reuse across repositories depends only on what
   * the provider returns.
   */
  private final Provider<RatEventRepository> ratEventRepositoryProvider;

  public DrivingLogRepository_Factory(
      Provider<DrivingLogService> drivingLogServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<RatEventRepository> ratEventRepositoryProvider) {
    this.drivingLogServiceProvider = drivingLogServiceProvider;
    this.firebaseEventRepositoryProvider = firebaseEventRepositoryProvider;
    this.ratEventRepositoryProvider = ratEventRepositoryProvider;
  }

  @Override
  public DrivingLogRepository get() {
    // Arguments are evaluated left to right, so the service provider is queried first and the
    // RatEventRepository provider last.
    return newInstance(drivingLogServiceProvider.get(), firebaseEventRepositoryProvider.get(), ratEventRepositoryProvider.get());
  }

  public static DrivingLogRepository_Factory create(
      Provider<DrivingLogService> drivingLogServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<RatEventRepository> ratEventRepositoryProvider) {
    return new DrivingLogRepository_Factory(drivingLogServiceProvider, firebaseEventRepositoryProvider, ratEventRepositoryProvider);
  }

  /**
   * Parameter order must track the repository constructor, and get() relies on it.
   */
  public static DrivingLogRepository newInstance(DrivingLogService drivingLogService,
      FirebaseEventRepository firebaseEventRepository, RatEventRepository ratEventRepository) {
    return new DrivingLogRepository(drivingLogService, firebaseEventRepository, ratEventRepository);
  }
}
