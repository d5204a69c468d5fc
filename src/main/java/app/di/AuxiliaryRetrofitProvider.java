/*
 * Returns the Retrofit from ServiceModule.INSTANCE.provide24x7Retrofit, and Dagger's
 * checkNotNullFromProvides throws a NullPointerException if that result is null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class AuxiliaryRetrofitProvider implements Factory {

   public static Retrofit getAuxiliaryRetrofit() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provide24x7Retrofit());
   }
}
