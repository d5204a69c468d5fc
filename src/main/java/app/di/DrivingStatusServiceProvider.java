package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.DrivingStatusService;

import retrofit2.Retrofit;

public abstract class DrivingStatusServiceProvider implements d_2 {

   /**
    * Takes the main Retrofit. No instance is held between calls here.
    */
   public static DrivingStatusService getDrivingStatusService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideDrivingStatusService(mainRetrofit));
   }
}
