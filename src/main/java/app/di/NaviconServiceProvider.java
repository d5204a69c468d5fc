/*
 * Builds the NaviconService from the Retrofit passed as naviconRetrofit via
 * ServiceModule.INSTANCE, rejecting a null result with a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.NaviconService;

import retrofit2.Retrofit;

public abstract class NaviconServiceProvider implements Factory {

   public static NaviconService getNaviconService(Retrofit naviconRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideNaviconService(naviconRetrofit));
   }
}
