/*
 * Creates HomeAdBannerRepository objects for Dagger by passing a RemoteConfigHomeAdBannerService
 * and a Moshi instance into the repository's constructor. Both values come from providers held
 * since construction and are fetched anew on each get(). create only wraps the two providers, and
 * newInstance builds a repository from values already in hand.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.squareup.moshi.Moshi;

import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeAdBannerService;

public final class HomeAdBannerRepository_Factory implements Factory<HomeAdBannerRepository> {
  private final Provider<RemoteConfigHomeAdBannerService> remoteConfigHomeAdBannerServiceProvider;

  private final Provider<Moshi> moshiProvider;

  public HomeAdBannerRepository_Factory(
      Provider<RemoteConfigHomeAdBannerService> remoteConfigHomeAdBannerServiceProvider,
      Provider<Moshi> moshiProvider) {
    this.remoteConfigHomeAdBannerServiceProvider = remoteConfigHomeAdBannerServiceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public HomeAdBannerRepository get() {
    // Arguments are read in constructor order: the remote config service first, then Moshi.
    return newInstance(remoteConfigHomeAdBannerServiceProvider.get(), moshiProvider.get());
  }

  public static HomeAdBannerRepository_Factory create(
      Provider<RemoteConfigHomeAdBannerService> remoteConfigHomeAdBannerServiceProvider,
      Provider<Moshi> moshiProvider) {
    return new HomeAdBannerRepository_Factory(remoteConfigHomeAdBannerServiceProvider, moshiProvider);
  }

  public static HomeAdBannerRepository newInstance(
      RemoteConfigHomeAdBannerService remoteConfigHomeAdBannerService, Moshi moshi) {
    return new HomeAdBannerRepository(remoteConfigHomeAdBannerService, moshi);
  }
}
