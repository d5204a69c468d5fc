/*
 * Builds UserSummaryRepository objects for Dagger by giving the repository's constructor a
 * UserSummaryService from the held provider. create wraps a provider in a new factory, and
 * newInstance builds directly from a service.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.UserSummaryService;

public final class UserSummaryRepository_Factory implements Factory<UserSummaryRepository> {
  private final Provider<UserSummaryService> userSummaryServiceProvider;

  public UserSummaryRepository_Factory(Provider<UserSummaryService> userSummaryServiceProvider) {
    this.userSummaryServiceProvider = userSummaryServiceProvider;
  }

  @Override
  public UserSummaryRepository get() {
    // The provider is consulted anew on each call, and a new repository is returned every time.
    return newInstance(userSummaryServiceProvider.get());
  }

  public static UserSummaryRepository_Factory create(
      Provider<UserSummaryService> userSummaryServiceProvider) {
    return new UserSummaryRepository_Factory(userSummaryServiceProvider);
  }

  public static UserSummaryRepository newInstance(UserSummaryService userSummaryService) {
    return new UserSummaryRepository(userSummaryService);
  }
}
