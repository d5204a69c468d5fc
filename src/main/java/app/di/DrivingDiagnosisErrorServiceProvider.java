package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.DrivingDiagnosisErrorService;

import retrofit2.Retrofit;

public abstract class DrivingDiagnosisErrorServiceProvider implements d_2 {

   /**
    * Takes the main Retrofit. Nothing is cached, so every call asks ServiceModule again.
    */
   public static DrivingDiagnosisErrorService getDrivingDiagnosisErrorService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideDrivingDiagnosisErrorService(mainRetrofit));
   }
}
