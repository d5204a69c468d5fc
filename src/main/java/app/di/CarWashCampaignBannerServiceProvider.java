/*
 * Supplies the CarWashCampaignBannerService built by ServiceModule.INSTANCE from the given
 * Retrofit; a null from the module raises a NullPointerException rather than being returned.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarWashCampaignBannerService;

import retrofit2.Retrofit;

public abstract class CarWashCampaignBannerServiceProvider implements Factory {

   public static CarWashCampaignBannerService getCarWashCampaignBannerService(Retrofit mainRetrofit) {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideCarWashCampaignBannerService(mainRetrofit));
   }
}
