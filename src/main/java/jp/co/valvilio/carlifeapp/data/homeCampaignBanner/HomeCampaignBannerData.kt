/*
 * Holds one campaign banner parsed from JSON, with a usability check and an optional position
 * label.
 */
package jp.co.valvilio.carlifeapp.data.homeCampaignBanner

import com.squareup.moshi.Json
data class HomeCampaignBannerData(
    @Json(name = "img") var image: String,
    @Json(name = "url") var url: String,
    @Json(name = "position") var position: Int?,
    @Json(name = "list_size") var listSize: Int?,
) {
    fun isCorrectData(): Boolean = (this.image.isNotEmpty() && this.url.isNotEmpty())

    /**
     * Position 2 and list size 5 give "2/5"; if either is null, the result is an empty string.
     */
    fun makeDisplayedPosition(): String =
        this.position?.let { p ->
            this.listSize?.let { s ->
                "$p/$s"
            }
        }.orEmpty()
}
