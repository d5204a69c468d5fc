/*
 * Declares a Retrofit GET that fetches the shop-detail campaign banner list as JSON, wrapped in a
 * Response.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import retrofit2.Response
import retrofit2.http.GET

interface CarInspectionShopDetailCampaignBannerService {
    /**
     * The Response wrapper lets callers check the HTTP status and an empty body themselves.
     */
    @GET("app/shaken/inc/sp/shop/shop-cpn.json")
    suspend fun dataAsync(): Response<List<ShopCampaignBannerData>>
}
