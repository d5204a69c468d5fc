package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.CarMakerMasterService;

public abstract class CarMakerMasterServiceProvider implements d_2 {

   /**
    * Needs no Retrofit argument. The module is asked afresh on each call.
    */
   public static CarMakerMasterService getCarMakerMasterService() {
      return c_2.d(ServiceModule.INSTANCE.provideCarMakerMasterService());
   }
}
