package app.di;

import Q8.c_2;
import Q8.d_2;

import retrofit2.Retrofit;

public abstract class MainRetrofitProvider implements d_2 {

   /**
    * Each call asks provideGalderaRetrofit again. This class holds no instance to reuse.
    */
   public static Retrofit getMainRetrofit() {
      return c_2.d(ServiceModule.INSTANCE.provideGalderaRetrofit());
   }
}
