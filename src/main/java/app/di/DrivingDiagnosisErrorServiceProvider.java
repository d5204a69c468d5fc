/*
 * Returns the DrivingDiagnosisErrorService that ServiceModule.INSTANCE builds from the given
 * Retrofit; checkNotNullFromProvides ensures the caller never gets null, throwing a
 * NullPointerException instead.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.DrivingDiagnosisErrorService;

import retrofit2.Retrofit;

public abstract class DrivingDiagnosisErrorServiceProvider implements Factory {

   public static DrivingDiagnosisErrorService getDrivingDiagnosisErrorService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDrivingDiagnosisErrorService(mainRetrofit));
   }
}
