/*
 * Fetches campaign banners from the service and publishes each stage as a Resource on a LiveData
 * that observers read. dataAsync first sets loading, then calls the service, then sets success or
 * error, and finally sets complete. Every write goes through Dispatchers.Main because
 * LiveData.setValue must run on the main thread.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopSearchCampaignBannerService
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CarInspectionShopSearchCampaignBannerRepository (private val carInspectionShopSearchCampaignBannerService: CarInspectionShopSearchCampaignBannerService){

    private val _carInspectionShopCampaignBannerResponseData =
        MutableLiveData<Resource<List<ShopCampaignBannerData>>>()
    val carInspectionShopCampaignBannerResponseData: LiveData<Resource<List<ShopCampaignBannerData>>> =
        _carInspectionShopCampaignBannerResponseData


    /**
     * coroutineScope returns only after all of its child launches have finished.
     */
    suspend fun dataAsync() = coroutineScope{
            launch(Dispatchers.Main) {
                _carInspectionShopCampaignBannerResponseData.setValue(Resource.loading())
            }
            launch {
                // runCatching turns a thrown exception into a failure result instead of cancelling
                // the scope.
                val result = runCatching { carInspectionShopSearchCampaignBannerService.dataAsync() }
                result.onSuccess {
                    launch(Dispatchers.Main) {
                        val statusCode = StatusCode.fromCode(it.code())
                        _carInspectionShopCampaignBannerResponseData.setValue(
                            when (statusCode) {
                                StatusCode.OK -> Resource.success(it.body())
                                else -> Resource.error(Throwable(statusCode.toString()))
                            }
                        )
                    }
                }
                result.onFailure {
                    launch(Dispatchers.Main) {
                        _carInspectionShopCampaignBannerResponseData.setValue(Resource.error(it))
                    }
                }
                // Launched after the result launches, so complete is queued after success or
                // error.
                launch(Dispatchers.Main) {
                    _carInspectionShopCampaignBannerResponseData.setValue(Resource.complete())
                }
            }
    }
}
