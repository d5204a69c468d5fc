/*
 * Builds IssueRouteIdRepository objects for Dagger by handing an IssueRouteIDService from the held
 * provider to the repository's constructor. create wraps that provider in a new factory, and
 * newInstance builds a repository directly from a service.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.IssueRouteIDService;

public final class IssueRouteIdRepository_Factory implements Factory<IssueRouteIdRepository> {
  private final Provider<IssueRouteIDService> issueRouteIDServiceProvider;

  public IssueRouteIdRepository_Factory(
      Provider<IssueRouteIDService> issueRouteIDServiceProvider) {
    this.issueRouteIDServiceProvider = issueRouteIDServiceProvider;
  }

  @Override
  public IssueRouteIdRepository get() {
    // The provider is asked again on every call, and a new repository is returned each time.
    return newInstance(issueRouteIDServiceProvider.get());
  }

  public static IssueRouteIdRepository_Factory create(
      Provider<IssueRouteIDService> issueRouteIDServiceProvider) {
    return new IssueRouteIdRepository_Factory(issueRouteIDServiceProvider);
  }

  public static IssueRouteIdRepository newInstance(IssueRouteIDService issueRouteIDService) {
    return new IssueRouteIdRepository(issueRouteIDService);
  }
}
