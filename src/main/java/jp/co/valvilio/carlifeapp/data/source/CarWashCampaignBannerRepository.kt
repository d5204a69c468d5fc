/*
 * Fetches the car-wash shop campaign banners and reports each stage through one LiveData of
 * Resource. dataAsync sets loading, runs the service call in a child coroutine, then writes
 * success, an error or the thrown exception, followed by complete, with every write made on
 * Dispatchers.Main.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.service.CarWashCampaignBannerService
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CarWashCampaignBannerRepository(private val campaignBannerService: CarWashCampaignBannerService) {

    /**
     * Written only through .value on the main thread and exposed read-only by the property below.
     */
    private val _carWashShopCampaignBannerResponseData =
        MutableLiveData<Resource<List<ShopCampaignBannerData>>>()

    /**
     * coroutineScope returns only after every child launch, including the final complete write,
     * has finished.
     */
    suspend fun dataAsync() = coroutineScope {
        launch(Dispatchers.Main) {
            _carWashShopCampaignBannerResponseData.value = Resource.loading()
        }
        launch {
            runCatching {
                campaignBannerService.dataAsync()
            }.onSuccess {
                launch(Dispatchers.Main) {
                    // Any status other than OK gives an error whose Throwable message is that
                    // status's toString, and the body is dropped.
                    val statusCode = StatusCode.fromCode(it.code())
                    _carWashShopCampaignBannerResponseData.value = when (statusCode) {
                        StatusCode.OK -> Resource.success(it.body())
                        else -> Resource.error(Throwable(statusCode.toString()))
                    }
                }
            }.onFailure { e ->
                launch(Dispatchers.Main) {
                    _carWashShopCampaignBannerResponseData.value = Resource.error(e)
                }
            }
            // Queued after the result write, so observers see complete after success or error.
            launch(Dispatchers.Main) {
                _carWashShopCampaignBannerResponseData.value = Resource.complete()
            }
        }
    }

    val carWashShopCampaignBannerResponseData: LiveData<Resource<List<ShopCampaignBannerData>>>
        get() = _carWashShopCampaignBannerResponseData
}
