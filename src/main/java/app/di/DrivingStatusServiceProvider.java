/*
 * Returns a DrivingStatusService built by ServiceModule.INSTANCE on the supplied Retrofit,
 * throwing a NullPointerException if the module produced null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingStatusService;

import retrofit2.Retrofit;

public abstract class DrivingStatusServiceProvider implements Factory {

   public static DrivingStatusService getDrivingStatusService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDrivingStatusService(mainRetrofit));
   }
}
