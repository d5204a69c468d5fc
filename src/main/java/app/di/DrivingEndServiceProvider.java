/*
 * Builds a DrivingEndService through ServiceModule.INSTANCE using the Retrofit passed in, and
 * fails with a NullPointerException if the module gives back null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingEndService;

import retrofit2.Retrofit;

public abstract class DrivingEndServiceProvider implements Factory {

   public static DrivingEndService getDrivingEndService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDrivingEndService(mainRetrofit));
   }
}
