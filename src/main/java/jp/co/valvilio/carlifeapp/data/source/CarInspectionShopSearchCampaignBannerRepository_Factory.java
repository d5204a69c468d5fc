/*
 * Produces CarInspectionShopSearchCampaignBannerRepository instances for injection. Each get()
 * fetches a service from the stored provider and routes it through newInstance to the repository
 * constructor. create() only wraps a provider, and newInstance serves callers that already hold a
 * service.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopSearchCampaignBannerService;

public final class CarInspectionShopSearchCampaignBannerRepository_Factory implements Factory<CarInspectionShopSearchCampaignBannerRepository> {
  /**
   * Asked again on every get(), so two repositories share a service only if the provider itself
   * returns the same one.
   */
  private final Provider<CarInspectionShopSearchCampaignBannerService> carInspectionShopSearchCampaignBannerServiceProvider;

  public CarInspectionShopSearchCampaignBannerRepository_Factory(
      Provider<CarInspectionShopSearchCampaignBannerService> carInspectionShopSearchCampaignBannerServiceProvider) {
    this.carInspectionShopSearchCampaignBannerServiceProvider = carInspectionShopSearchCampaignBannerServiceProvider;
  }

  @Override
  public CarInspectionShopSearchCampaignBannerRepository get() {
    return newInstance(carInspectionShopSearchCampaignBannerServiceProvider.get());
  }

  public static CarInspectionShopSearchCampaignBannerRepository_Factory create(
      Provider<CarInspectionShopSearchCampaignBannerService> carInspectionShopSearchCampaignBannerServiceProvider) {
    return new CarInspectionShopSearchCampaignBannerRepository_Factory(carInspectionShopSearchCampaignBannerServiceProvider);
  }

  /**
   * Builds the repository without touching any provider, exactly as get() finally does.
   */
  public static CarInspectionShopSearchCampaignBannerRepository newInstance(
      CarInspectionShopSearchCampaignBannerService carInspectionShopSearchCampaignBannerService) {
    return new CarInspectionShopSearchCampaignBannerRepository(carInspectionShopSearchCampaignBannerService);
  }
}
