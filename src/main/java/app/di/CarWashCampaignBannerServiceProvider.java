package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.CarWashCampaignBannerService;

import retrofit2.Retrofit;

public abstract class CarWashCampaignBannerServiceProvider implements d_2 {

   /**
    * Takes the main Retrofit. Nothing is cached, so repeated calls repeat the module work.
    */
   public static CarWashCampaignBannerService getCarWashCampaignBannerService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideCarWashCampaignBannerService(mainRetrofit));
   }
}
