/*
 * Obtains the RemoteConfigNewsService from ServiceModule.INSTANCE without arguments and throws a
 * NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNewsService;

public abstract class RemoteConfigNewsServiceProvider implements Factory {

   public static RemoteConfigNewsService getRemoteConfigNewsService() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRemoteConfigNewsService());
   }
}
