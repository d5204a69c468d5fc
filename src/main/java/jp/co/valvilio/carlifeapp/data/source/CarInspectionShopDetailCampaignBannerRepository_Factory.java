/*
 * Supplies CarInspectionShopDetailCampaignBannerRepository instances to the dependency graph.
 * get() asks the provider for a service and passes it to newInstance, which calls the repository
 * constructor. create() only wraps a provider, and newInstance lets callers build a repository
 * from a service they already hold.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopDetailCampaignBannerService;

public final class CarInspectionShopDetailCampaignBannerRepository_Factory implements Factory<CarInspectionShopDetailCampaignBannerRepository> {
  /**
   * Queried once per get(); whether repositories share a service depends on how this provider is
   * scoped, not on this class.
   */
  private final Provider<CarInspectionShopDetailCampaignBannerService> carInspectionShopDetailCampaignBannerServiceProvider;

  public CarInspectionShopDetailCampaignBannerRepository_Factory(
      Provider<CarInspectionShopDetailCampaignBannerService> carInspectionShopDetailCampaignBannerServiceProvider) {
    this.carInspectionShopDetailCampaignBannerServiceProvider = carInspectionShopDetailCampaignBannerServiceProvider;
  }

  @Override
  public CarInspectionShopDetailCampaignBannerRepository get() {
    return newInstance(carInspectionShopDetailCampaignBannerServiceProvider.get());
  }

  public static CarInspectionShopDetailCampaignBannerRepository_Factory create(
      Provider<CarInspectionShopDetailCampaignBannerService> carInspectionShopDetailCampaignBannerServiceProvider) {
    return new CarInspectionShopDetailCampaignBannerRepository_Factory(carInspectionShopDetailCampaignBannerServiceProvider);
  }

  /**
   * Needs no provider; this is the same constructor call that get() ends in.
   */
  public static CarInspectionShopDetailCampaignBannerRepository newInstance(
      CarInspectionShopDetailCampaignBannerService carInspectionShopDetailCampaignBannerService) {
    return new CarInspectionShopDetailCampaignBannerRepository(carInspectionShopDetailCampaignBannerService);
  }
}
