package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.NaviconService;

import retrofit2.Retrofit;

public abstract class NaviconServiceProvider implements d_2 {

   /**
    * Takes its own naviconRetrofit rather than the main one.
    */
   public static NaviconService getNaviconService(Retrofit naviconRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideNaviconService(naviconRetrofit));
   }
}
