/*
 * Moshi-mapped home ad banner entry, with every field nullable for missing JSON values.
 */
package jp.co.valvilio.carlifeapp.data.homeAdBanner

import com.squareup.moshi.Json
data class HomeAdBannerData(
    @Json(name = "id")
    var id: Int?,
    @Json(name = "img")
    var imageUrl: String?,
    @Json(name = "url")
    var url: String?
)
