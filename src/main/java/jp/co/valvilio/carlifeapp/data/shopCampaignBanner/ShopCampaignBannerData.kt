/*
 * Moshi-serializable holder for one campaign banner, mapping the JSON keys id, lnk and img to
 * nullable strings.
 */
package jp.co.valvilio.carlifeapp.data.shopCampaignBanner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ShopCampaignBannerData(
    @Json(name = "id") var id: String?,
    @Json(name = "lnk") var linkUrl: String?,
    @Json(name = "img") var imageUrl: String?
)
