package app.di;

import Q8.c_2;
import Q8.d_2;

import retrofit2.Retrofit;

public abstract class AuxiliaryRetrofitProvider implements d_2 {

   /**
    * Comes from provide24x7Retrofit. This class keeps no instance between calls.
    */
   public static Retrofit getAuxiliaryRetrofit() {
      return c_2.d(ServiceModule.INSTANCE.provide24x7Retrofit());
   }
}
