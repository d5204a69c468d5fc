/*
 * Fetches campaign banner data from the service and publishes each stage as a Resource through one
 * LiveData: loading first, then success or error, then complete. Every write to the LiveData is
 * launched on the main dispatcher, while the service call runs in the caller's context.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopDetailCampaignBannerService
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CarInspectionShopDetailCampaignBannerRepository(private val carInspectionShopDetailCampaignBannerService: CarInspectionShopDetailCampaignBannerService) {

    /**
     * Mutable backing holder, exposed read-only through the property below.
     */
    private val _carInspectionShopDetailCampaignBannerResponseData =
        MediatorLiveData<Resource<List<ShopCampaignBannerData>>>()

    val carInspectionShopDetailCampaignBannerResponseData: LiveData<Resource<List<ShopCampaignBannerData>>>
        get() = _carInspectionShopDetailCampaignBannerResponseData

    /**
     * Returns only after every child launch, including the main-thread writes, has finished.
     */
    suspend fun dataAsync() = coroutineScope {

        launch(Dispatchers.Main) {
            // setValue must run on the main thread, hence each write is launched there.
            _carInspectionShopDetailCampaignBannerResponseData.setValue(Resource.loading())
        }

        launch {
            // A thrown exception becomes an error Resource instead of escaping coroutineScope.
            runCatching { carInspectionShopDetailCampaignBannerService.dataAsync() }
                .onSuccess { response ->
                    launch(Dispatchers.Main) {
                        val code = StatusCode.fromCode(response.code())
                        val status = when (code) {
                            // Only OK yields success; any other code becomes an error.
                            StatusCode.OK -> Resource.success(response.body())
                            else -> Resource.error(Throwable(code.toString()))
                        }
                        _carInspectionShopDetailCampaignBannerResponseData.setValue(status)
                    }
                }
                .onFailure { error ->
                    launch(Dispatchers.Main) {
                        _carInspectionShopDetailCampaignBannerResponseData.setValue(Resource.error(error))
                    }
                }

            // Launched after the result write, so observers get complete following success or
            // error.
            launch (Dispatchers.Main){
                _carInspectionShopDetailCampaignBannerResponseData.setValue(Resource.complete())
            }
        }
    }
}
