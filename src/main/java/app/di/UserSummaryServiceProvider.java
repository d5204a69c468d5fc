package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.UserSummaryService;

import retrofit2.Retrofit;

public abstract class UserSummaryServiceProvider implements d_2 {

   /**
    * Built on mainRetrofit, with a new module call on every invocation.
    */
   public static UserSummaryService getUserSummaryService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideUserSummaryService(mainRetrofit));
   }
}
