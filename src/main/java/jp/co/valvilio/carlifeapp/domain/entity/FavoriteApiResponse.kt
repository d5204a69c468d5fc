/*
 * Holds a status, message and shop list; the JSON key contents maps to shopList, and absent keys
 * take these defaults.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.carlifeapp.data.FavoriteShop

@JsonClass(generateAdapter = true)
data class FavoriteApiResponse(
    var status: Int? = 0,
    var message: String? = "",
    @Json(name = "contents") var shopList: List<FavoriteShop>? = null
)
