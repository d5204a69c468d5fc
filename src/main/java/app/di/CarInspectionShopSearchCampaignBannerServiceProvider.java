/*
 * Supplies the CarInspectionShopSearchCampaignBannerService for the given Retrofit by delegating
 * to ServiceModule.INSTANCE.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopSearchCampaignBannerService;

import retrofit2.Retrofit;

public abstract class CarInspectionShopSearchCampaignBannerServiceProvider implements Factory {

   public static CarInspectionShopSearchCampaignBannerService getCarInspectionShopSearchCampaignBannerService(Retrofit mainRetrofit) {
      // The result passes through checkNotNullFromProvides, so a null from the module fails with a
      // NullPointerException instead of reaching a caller.
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCarInspectionShopSearchCampaignBannerService(mainRetrofit));
   }
}
