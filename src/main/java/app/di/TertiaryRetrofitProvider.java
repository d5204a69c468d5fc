/*
 * Returns the Retrofit from ServiceModule.INSTANCE.provideNaviconRetrofit; a null result throws a
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class TertiaryRetrofitProvider implements Factory {

   public static Retrofit getTertiaryRetrofit() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideNaviconRetrofit());
   }
}
