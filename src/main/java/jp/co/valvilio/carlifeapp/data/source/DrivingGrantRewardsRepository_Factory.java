/*
 * Builds DrivingGrantRewardsRepository objects from two suppliers. get() fetches a
 * DrivingGrantRewardsService and a FirebaseEventRepository and passes both to newInstance, which
 * calls the two-argument constructor. create() only stores the providers.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.service.DrivingGrantRewardsService;

public final class DrivingGrantRewardsRepository_Factory implements Factory<DrivingGrantRewardsRepository> {
  private final Provider<DrivingGrantRewardsService> drivingGrantRewardsServiceProvider;

  /**
   * Queried on every get(), so whether repositories share one FirebaseEventRepository depends on
   * this provider's scoping.
   */
  private final Provider<FirebaseEventRepository> firebaseEventRepositoryProvider;

  public DrivingGrantRewardsRepository_Factory(
      Provider<DrivingGrantRewardsService> drivingGrantRewardsServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider) {
    this.drivingGrantRewardsServiceProvider = drivingGrantRewardsServiceProvider;
    this.firebaseEventRepositoryProvider = firebaseEventRepositoryProvider;
  }

  @Override
  public DrivingGrantRewardsRepository get() {
    // Java evaluates the arguments left to right, so the service is fetched before the event
    // repository, matching the constructor's parameter order.
    return newInstance(drivingGrantRewardsServiceProvider.get(), firebaseEventRepositoryProvider.get());
  }

  public static DrivingGrantRewardsRepository_Factory create(
      Provider<DrivingGrantRewardsService> drivingGrantRewardsServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider) {
    return new DrivingGrantRewardsRepository_Factory(drivingGrantRewardsServiceProvider, firebaseEventRepositoryProvider);
  }

  /**
   * Constructor path without providers; the argument order must match the repository
   * constructor's.
   */
  public static DrivingGrantRewardsRepository newInstance(
      DrivingGrantRewardsService drivingGrantRewardsService,
      FirebaseEventRepository firebaseEventRepository) {
    return new DrivingGrantRewardsRepository(drivingGrantRewardsService, firebaseEventRepository);
  }
}
