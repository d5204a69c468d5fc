/*
 * Builds the UserSummaryService from the supplied Retrofit via ServiceModule.INSTANCE, turning a
 * null module result into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.UserSummaryService;

import retrofit2.Retrofit;

public abstract class UserSummaryServiceProvider implements Factory {

   public static UserSummaryService getUserSummaryService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserSummaryService(mainRetrofit));
   }
}
