package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.DrivingEndService;

import retrofit2.Retrofit;

public abstract class DrivingEndServiceProvider implements d_2 {

   /**
    * Built on mainRetrofit. Each invocation goes back to ServiceModule.
    */
   public static DrivingEndService getDrivingEndService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideDrivingEndService(mainRetrofit));
   }
}
