/*
 * Holds the required integer read from the "code" key of a status object.
 */
package jp.co.valvilio.carlifeapp.domain.entity

import com.squareup.moshi.Json

data class KaitoriDataStatusModel(
    @Json(name = "code")
    val code: Int
)
