package app.di;

import Q8.c_2;
import Q8.d_2;
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopDetailCampaignBannerService;

import retrofit2.Retrofit;

public abstract class CarInspectionShopDetailCampaignBannerServiceProvider implements d_2 {

   /**
    * Takes the main Retrofit. This static method stores nothing, so each call reaches
    * ServiceModule again.
    */
   public static CarInspectionShopDetailCampaignBannerService getCarInspectionShopDetailCampaignBannerService(Retrofit mainRetrofit) {
      return c_2.d(ServiceModule.INSTANCE.provideCarInspectionShopDetailCampaignBannerService(mainRetrofit));
   }
}
