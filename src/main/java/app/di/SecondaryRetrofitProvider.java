package app.di;

import Q8.c_2;
import Q8.d_2;

import retrofit2.Retrofit;

public abstract class SecondaryRetrofitProvider implements d_2 {

   /**
    * Despite the name, this comes from provideCarEstimationRetrofit and is rebuilt per call.
    */
   public static Retrofit getSecondaryRetrofit() {
      return c_2.d(ServiceModule.INSTANCE.provideCarEstimationRetrofit());
   }
}
