/*
 * Creates the CarValueEstimationService from whatever Retrofit is passed as secondaryRetrofit,
 * delegating the construction to ServiceModule.INSTANCE.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarValueEstimationService;

import retrofit2.Retrofit;

public abstract class CarValueEstimationServiceProvider implements Factory {

   public static CarValueEstimationService getCarValueEstimationService(Retrofit secondaryRetrofit) {
      // A null result raises a NullPointerException.
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCarValueEstimationService(secondaryRetrofit));
   }
}
