/*
 * Holds the mileages JSON array as a mutable list, which is empty when the key is absent.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MileageJsonMaster(
    @field:Json(name = "mileages")
    val milages: MutableList<Mileage> = mutableListOf(),
)
