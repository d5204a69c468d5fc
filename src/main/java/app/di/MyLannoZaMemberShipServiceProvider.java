/*
 * Creates the MyLannoZaMemberShipService by passing the given Retrofit to ServiceModule.INSTANCE;
 * nothing is cached, and a null module result raises a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.MyLannoZaMemberShipService;

import retrofit2.Retrofit;

public abstract class MyLannoZaMemberShipServiceProvider implements Factory {

   public static MyLannoZaMemberShipService getMyLannoZaMemberShipService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMyLannoZaMemberShipService(mainRetrofit));
   }
}
