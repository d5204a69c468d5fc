/*
 * Moshi-serialized mileage entry with api_code and mileage strings; absent keys keep the declared
 * defaults.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mileage(
    @field:Json(name = "api_code")
    val apiCode: String = "0",

    @field:Json(name = "mileage")
    val mileage: String = "",
)
