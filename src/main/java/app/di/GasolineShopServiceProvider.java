package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.GasolineShopService;

public abstract class GasolineShopServiceProvider implements d_2 {

   /**
    * Needs no Retrofit argument. The module is asked afresh on each call.
    */
   public static GasolineShopService getGasolineShopService() {
      return c_2.d(ServiceModule.INSTANCE.provideGasolineShopService());
   }
}
