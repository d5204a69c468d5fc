/*
 * Obtains the CarMakerMasterService from ServiceModule.INSTANCE with no Retrofit argument, failing
 * with a NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarMakerMasterService;

public abstract class CarMakerMasterServiceProvider implements Factory {

   public static CarMakerMasterService getCarMakerMasterService() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCarMakerMasterService());
   }
}
