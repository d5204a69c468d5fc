/*
 * Models a JSON reply made of a required status object and a data field that may be null.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.Json

data class GetKaitoriMarketPriceResponse(
    @Json(name = "status")
    val status: KaitoriDataStatusModel,
    @Json(name = "data")
    val `data`: KaitoriMarketPriceData?
)
