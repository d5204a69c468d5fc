package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.DrivingLogDetailService;

import retrofit2.Retrofit;

public abstract class DrivingLogDetailServiceProvider implements d_2 {

   /**
    * Takes the main Retrofit. No instance is held between calls here.
    */
   public static DrivingLogDetailService getDrivingLogDetailService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideDrivingLogDetailService(mainRetrofit));
   }
}
