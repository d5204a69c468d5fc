/*
 * Creates RewardNativeAccessTokenRepository objects for Dagger from three dependencies: a
 * RewardNativeAccessTokenService, a FirebaseEventRepository and a RatEventRepository. One provider
 * per dependency is stored at construction, and get() reads all three and hands them to the
 * repository constructor through newInstance. create is a static wrapper over the constructor, and
 * newInstance builds a repository when the three values are already available without providers.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.RatEventRepository;
import jp.co.valvilio.carlifeapp.data.service.RewardNativeAccessTokenService;

public final class RewardNativeAccessTokenRepository_Factory implements Factory<RewardNativeAccessTokenRepository> {
  private final Provider<RewardNativeAccessTokenService> rewardNativeAccessTokenServiceProvider;

  private final Provider<FirebaseEventRepository> firebaseEventRepositoryProvider;

  private final Provider<RatEventRepository> ratEventRepositoryProvider;

  public RewardNativeAccessTokenRepository_Factory(
      Provider<RewardNativeAccessTokenService> rewardNativeAccessTokenServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<RatEventRepository> ratEventRepositoryProvider) {
    this.rewardNativeAccessTokenServiceProvider = rewardNativeAccessTokenServiceProvider;
    this.firebaseEventRepositoryProvider = firebaseEventRepositoryProvider;
    this.ratEventRepositoryProvider = ratEventRepositoryProvider;
  }

  @Override
  public RewardNativeAccessTokenRepository get() {
    // Providers are read left to right, one call each, on every get(). A failure in any provider
    // stops the build before the repository exists.
    return newInstance(rewardNativeAccessTokenServiceProvider.get(), firebaseEventRepositoryProvider.get(), ratEventRepositoryProvider.get());
  }

  public static RewardNativeAccessTokenRepository_Factory create(
      Provider<RewardNativeAccessTokenService> rewardNativeAccessTokenServiceProvider,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<RatEventRepository> ratEventRepositoryProvider) {
    return new RewardNativeAccessTokenRepository_Factory(rewardNativeAccessTokenServiceProvider, firebaseEventRepositoryProvider, ratEventRepositoryProvider);
  }

  /**
   * Arguments follow the repository constructor's order: the service first, then the two event
   * repositories.
   */
  public static RewardNativeAccessTokenRepository newInstance(
      RewardNativeAccessTokenService rewardNativeAccessTokenService,
      FirebaseEventRepository firebaseEventRepository, RatEventRepository ratEventRepository) {
    return new RewardNativeAccessTokenRepository(rewardNativeAccessTokenService, firebaseEventRepository, ratEventRepository);
  }
}
