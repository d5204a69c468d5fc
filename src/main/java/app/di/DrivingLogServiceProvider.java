package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.DrivingLogService;

import retrofit2.Retrofit;

public abstract class DrivingLogServiceProvider implements d_2 {

   /**
    * Built on mainRetrofit. Each invocation goes back to ServiceModule.
    */
   public static DrivingLogService getDrivingLogService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideDrivingLogService(mainRetrofit));
   }
}
