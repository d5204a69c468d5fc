package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.CarValueEstimationService;

import retrofit2.Retrofit;

public abstract class CarValueEstimationServiceProvider implements d_2 {

   /**
    * Takes the secondary Retrofit, not the main one, unlike most services here.
    */
   public static CarValueEstimationService getCarValueEstimationService(Retrofit secondaryRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideCarValueEstimationService(secondaryRetrofit));
   }
}
