/*
 * Creates the CarInspectionShopDetailCampaignBannerService by handing the caller's Retrofit to
 * ServiceModule.INSTANCE; nothing is cached here, so each call asks the module again.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopDetailCampaignBannerService;

import retrofit2.Retrofit;

public abstract class CarInspectionShopDetailCampaignBannerServiceProvider implements Factory {

   public static CarInspectionShopDetailCampaignBannerService getCarInspectionShopDetailCampaignBannerService(Retrofit mainRetrofit) {
      // checkNotNullFromProvides rejects a null module result with a NullPointerException.
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCarInspectionShopDetailCampaignBannerService(mainRetrofit));
   }
}
