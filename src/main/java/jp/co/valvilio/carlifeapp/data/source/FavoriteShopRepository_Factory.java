/*
 * Supplies FavoriteShopRepository objects to Dagger by passing a FavoriteService from the held
 * provider into the repository's constructor. create wraps a provider in a new factory, and
 * newInstance builds a repository from a service already in hand.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.FavoriteService;

public final class FavoriteShopRepository_Factory implements Factory<FavoriteShopRepository> {
  private final Provider<FavoriteService> favoriteServiceProvider;

  public FavoriteShopRepository_Factory(Provider<FavoriteService> favoriteServiceProvider) {
    this.favoriteServiceProvider = favoriteServiceProvider;
  }

  @Override
  public FavoriteShopRepository get() {
    // A fresh repository is built on every call.
    return newInstance(favoriteServiceProvider.get());
  }

  public static FavoriteShopRepository_Factory create(
      Provider<FavoriteService> favoriteServiceProvider) {
    return new FavoriteShopRepository_Factory(favoriteServiceProvider);
  }

  public static FavoriteShopRepository newInstance(FavoriteService favoriteService) {
    return new FavoriteShopRepository(favoriteService);
  }
}
