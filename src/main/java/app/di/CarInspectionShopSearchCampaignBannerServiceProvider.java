package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopSearchCampaignBannerService;

import retrofit2.Retrofit;

public abstract class CarInspectionShopSearchCampaignBannerServiceProvider implements d_2 {

   /**
    * Takes the main Retrofit. This static method stores nothing, so each call reaches
    * ServiceModule again.
    */
   public static CarInspectionShopSearchCampaignBannerService getCarInspectionShopSearchCampaignBannerService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideCarInspectionShopSearchCampaignBannerService(mainRetrofit));
   }
}
