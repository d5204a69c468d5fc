/*
 * Declares a Retrofit GET for the search-screen campaign banners, parsed into the same banner type
 * as the detail list.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import retrofit2.Response
import retrofit2.http.GET

interface CarInspectionShopSearchCampaignBannerService {
    /**
     * Only the search path segment differs from the detail-banner endpoint.
     */
    @GET("app/shaken/inc/sp/search/shop-cpn.json")
    suspend fun dataAsync(): Response<List<ShopCampaignBannerData>>
}
