/*
 * Obtains the GasolineShopService from ServiceModule.INSTANCE without needing a Retrofit,
 * rejecting a null result with a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.GasolineShopService;

public abstract class GasolineShopServiceProvider implements Factory {

   public static GasolineShopService getGasolineShopService() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideGasolineShopService());
   }
}
