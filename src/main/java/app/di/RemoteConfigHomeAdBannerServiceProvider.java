package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeAdBannerService;

public abstract class RemoteConfigHomeAdBannerServiceProvider implements d_2 {

   /**
    * Needs no Retrofit. Each call asks ServiceModule again, and nothing is cached here.
    */
   public static RemoteConfigHomeAdBannerService getRemoteConfigHomeAdBannerService() {
      return c_2.d(ServiceModule.INSTANCE.provideRemoteConfigHomeAdBannerService());
   }
}
