package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.IssueRouteIDService;

import retrofit2.Retrofit;

public abstract class IssueRouteIdServiceProvider implements d_2 {

   /**
    * Built on mainRetrofit. Each invocation goes back to ServiceModule.
    */
   public static IssueRouteIDService getIssueRouteIdService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideIssueRouteIdService(mainRetrofit));
   }
}
