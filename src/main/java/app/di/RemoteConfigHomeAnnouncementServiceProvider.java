/*
 * Supplies the RemoteConfigHomeAnnouncementService made by ServiceModule.INSTANCE with no Retrofit
 * input; checkNotNullFromProvides makes a null result fail with a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeAnnouncementService;

public abstract class RemoteConfigHomeAnnouncementServiceProvider implements Factory {

   public static RemoteConfigHomeAnnouncementService getRemoteConfigHomeAnnouncementService() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRemoteConfigHomeAnnouncementService());
   }
}
