/*
 * Declares a Retrofit GET for the car wash campaign banner list, returned inside a Response.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import retrofit2.Response
import retrofit2.http.GET

interface CarWashCampaignBannerService {
    /**
     * A relative path, resolved against the Retrofit base URL.
     */
    @GET("app/carwash/inc/shop/shop-cpn.json")
    suspend fun dataAsync(): Response<List<ShopCampaignBannerData>>
}
