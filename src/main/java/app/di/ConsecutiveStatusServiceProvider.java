/*
 * Delegates to ServiceModule.INSTANCE to build a ConsecutiveStatusService on the supplied
 * Retrofit, with Dagger's Preconditions turning a null result into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.ConsecutiveStatusService;

import retrofit2.Retrofit;

public abstract class ConsecutiveStatusServiceProvider implements Factory {

   public static ConsecutiveStatusService getConsecutiveStatusService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideConsecutiveStatusService(mainRetrofit));
   }
}
