/*
 * Returns the MemberInformationService that ServiceModule.INSTANCE builds on the caller's
 * Retrofit, with checkNotNullFromProvides throwing a NullPointerException when the module returns
 * null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.MemberInformationService;

import retrofit2.Retrofit;

public abstract class MemberInformationServiceProvider implements Factory {

   public static MemberInformationService getMemberInformationService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMemberInformationService(mainRetrofit));
   }
}
