package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.MyLannoZaMemberShipService;

import retrofit2.Retrofit;

public abstract class MyLannoZaMemberShipServiceProvider implements d_2 {

   /**
    * Takes the main Retrofit. No instance is held between calls here.
    */
   public static MyLannoZaMemberShipService getMyLannoZaMemberShipService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideMyLannoZaMemberShipService(mainRetrofit));
   }
}
