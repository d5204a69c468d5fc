/*
 * Returns the Retrofit built by ServiceModule.INSTANCE.provideCarEstimationRetrofit, failing with
 * a NullPointerException if that is null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class SecondaryRetrofitProvider implements Factory {

   public static Retrofit getSecondaryRetrofit() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCarEstimationRetrofit());
   }
}
