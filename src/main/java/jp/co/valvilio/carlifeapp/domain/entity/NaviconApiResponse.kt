/*
 * Holds two integers, ret and code, that default to 0, and two optional strings, the second read
 * from the JSON key urlschema.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NaviconApiResponse(
    var ret: Int = 0,
    var code: Int = 0,
    var message: String? = null,//推奨Navi店舗
    @Json(name = "urlschema") var urlSchema: String? = null // 開くアプリアドレス
)
