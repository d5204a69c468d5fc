/*
 * Creates the RewardNativeAccessTokenService from the given Retrofit through
 * ServiceModule.INSTANCE; every call asks the module again, and a null result becomes a
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.RewardNativeAccessTokenService;

import retrofit2.Retrofit;

public abstract class RewardNativeAccessTokenServiceProvider implements Factory {

   public static RewardNativeAccessTokenService getRewardNativeAccessTokenService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRewardNativeAccessTokenService(mainRetrofit));
   }
}
