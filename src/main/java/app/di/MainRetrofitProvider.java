package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class MainRetrofitProvider implements Factory {

   /**
    * Each call asks provideGalderaRetrofit again. This class holds no instance to reuse.
    */
   public static Retrofit getMainRetrofit() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideGalderaRetrofit());
   }
}
