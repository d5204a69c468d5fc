package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNewsService;

public abstract class RemoteConfigNewsServiceProvider implements d_2 {

   /**
    * Needs no Retrofit. Each call asks ServiceModule again, and nothing is cached here.
    */
   public static RemoteConfigNewsService getRemoteConfigNewsService() {
      return c_2.d(ServiceModule.INSTANCE.provideRemoteConfigNewsService());
   }
}
