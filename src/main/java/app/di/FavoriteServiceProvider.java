package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.FavoriteService;

import retrofit2.Retrofit;

public abstract class FavoriteServiceProvider implements d_2 {

   /**
    * Built on mainRetrofit. Each invocation goes back to ServiceModule.
    */
   public static FavoriteService getFavoriteService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideFavoriteService(mainRetrofit));
   }
}
