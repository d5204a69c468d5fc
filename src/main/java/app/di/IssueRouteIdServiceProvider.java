/*
 * Supplies an IssueRouteIDService created by ServiceModule.INSTANCE.provideIssueRouteIdService
 * from the given Retrofit; a null result raises a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.IssueRouteIDService;

import retrofit2.Retrofit;

public abstract class IssueRouteIdServiceProvider implements Factory {

   public static IssueRouteIDService getIssueRouteIdService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideIssueRouteIdService(mainRetrofit));
   }
}
