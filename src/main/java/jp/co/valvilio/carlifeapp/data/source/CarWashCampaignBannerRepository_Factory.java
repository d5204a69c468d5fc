/*
 * Builds CarWashCampaignBannerRepository objects. get() takes a CarWashCampaignBannerService from
 * campaignBannerServiceProvider and passes it to newInstance, so each call yields a fresh
 * repository around whatever service the provider returns.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarWashCampaignBannerService;

public final class CarWashCampaignBannerRepository_Factory implements Factory<CarWashCampaignBannerRepository> {
  private final Provider<CarWashCampaignBannerService> campaignBannerServiceProvider;

  public CarWashCampaignBannerRepository_Factory(
      Provider<CarWashCampaignBannerService> campaignBannerServiceProvider) {
    this.campaignBannerServiceProvider = campaignBannerServiceProvider;
  }

  @Override
  public CarWashCampaignBannerRepository get() {
    return newInstance(campaignBannerServiceProvider.get());
  }

  /**
   * Wraps the provider without calling it; the first service lookup happens in get().
   */
  public static CarWashCampaignBannerRepository_Factory create(
      Provider<CarWashCampaignBannerService> campaignBannerServiceProvider) {
    return new CarWashCampaignBannerRepository_Factory(campaignBannerServiceProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a service.
   */
  public static CarWashCampaignBannerRepository newInstance(
      CarWashCampaignBannerService campaignBannerService) {
    return new CarWashCampaignBannerRepository(campaignBannerService);
  }
}
