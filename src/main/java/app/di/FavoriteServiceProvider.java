/*
 * Builds the FavoriteService from the given Retrofit through ServiceModule.INSTANCE, and a null
 * module result fails with a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.FavoriteService;

import retrofit2.Retrofit;

public abstract class FavoriteServiceProvider implements Factory {

   public static FavoriteService getFavoriteService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideFavoriteService(mainRetrofit));
   }
}
