package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.RewardNativeAccessTokenService;

import retrofit2.Retrofit;

public abstract class RewardNativeAccessTokenServiceProvider implements d_2 {

   /**
    * Built on the passed main Retrofit. No instance is kept, so every call builds anew.
    */
   public static RewardNativeAccessTokenService getRewardNativeAccessTokenService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideRewardNativeAccessTokenService(mainRetrofit));
   }
}
