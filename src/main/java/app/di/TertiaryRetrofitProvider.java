package app.di;

import Q8.c_2;
import Q8.d_2;

import retrofit2.Retrofit;

public abstract class TertiaryRetrofitProvider implements d_2 {

   /**
    * Comes from provideNaviconRetrofit and is rebuilt by the module per call.
    */
   public static Retrofit getTertiaryRetrofit() {
      return c_2.d(ServiceModule.INSTANCE.provideNaviconRetrofit());
   }
}
