package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.ConsecutiveStatusService;

import retrofit2.Retrofit;

public abstract class ConsecutiveStatusServiceProvider implements d_2 {

   /**
    * Built on mainRetrofit. No instance is kept between calls to this method.
    */
   public static ConsecutiveStatusService getConsecutiveStatusService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideConsecutiveStatusService(mainRetrofit));
   }
}
