/*
 * Delegates DrivingLogService construction to ServiceModule.INSTANCE with the given Retrofit; a
 * null return from the module becomes a NullPointerException here.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingLogService;

import retrofit2.Retrofit;

public abstract class DrivingLogServiceProvider implements Factory {

   public static DrivingLogService getDrivingLogService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDrivingLogService(mainRetrofit));
   }
}
