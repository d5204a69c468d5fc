package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.Json
/**
 * Entity object holding a token
 */
data class MyDataCatToken(

    @Json(name = "token") var token: String?
)
