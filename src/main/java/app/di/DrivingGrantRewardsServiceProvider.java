/*
 * Supplies the DrivingGrantRewardsService that ServiceModule.INSTANCE creates from the given
 * Retrofit; nothing is stored here, and a null result is rejected with a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingGrantRewardsService;

import retrofit2.Retrofit;

public abstract class DrivingGrantRewardsServiceProvider implements Factory {

   public static DrivingGrantRewardsService getDrivingGrantRewardsService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDrivingGrantRewardsService(mainRetrofit));
   }
}
