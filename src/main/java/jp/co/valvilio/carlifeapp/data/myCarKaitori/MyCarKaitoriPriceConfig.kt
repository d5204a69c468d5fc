/*
 * Moshi-mapped price search limits, with all three values kept as nullable strings, so any numeric
 * parsing or defaulting happens wherever they are read.
 */
package jp.co.valvilio.carlifeapp.data.myCarKaitori

import com.squareup.moshi.Json
data class MyCarKaitoriPriceConfig(
    @param:Json(name = "registrationYearsOffset") @field:Json(name = "registrationYearsOffset") val registrationYearsOffset: String?,
    @param:Json(name = "minMileage") @field:Json(name = "minMileage") val minMileage: String?,
    @param:Json(name = "maxMileage") @field:Json(name = "maxMileage") val maxMileage: String?
)
