/*
 * Creates a DrivingLogDetailService by passing the caller's Retrofit to ServiceModule.INSTANCE,
 * and checkNotNullFromProvides converts a null result into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingLogDetailService;

import retrofit2.Retrofit;

public abstract class DrivingLogDetailServiceProvider implements Factory {

   public static DrivingLogDetailService getDrivingLogDetailService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDrivingLogDetailService(mainRetrofit));
   }
}
