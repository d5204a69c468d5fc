package jp.co.valvilio.carlifeapp.data.homeAdBanner

import B8.b_2

/**
 * Fields are all nullable, so a missing key leaves the property null.
 */
data class HomeAdBannerData(
    @field:b_2(name = "id")
    var id: Int?,
    @field:b_2(name = "img")
    var imageUrl: String?,
    @field:b_2(name = "url")
    var url: String?
)
