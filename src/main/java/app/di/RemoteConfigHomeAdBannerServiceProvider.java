/*
 * Returns the RemoteConfigHomeAdBannerService from ServiceModule.INSTANCE; unlike the
 * Retrofit-based providers it takes no arguments, and a null result raises a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeAdBannerService;

public abstract class RemoteConfigHomeAdBannerServiceProvider implements Factory {

   public static RemoteConfigHomeAdBannerService getRemoteConfigHomeAdBannerService() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRemoteConfigHomeAdBannerService());
   }
}
