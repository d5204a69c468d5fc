/*
 * Vehicle model record read from the JSON keys model_cd, model_name and shaken_size; model_cd maps
 * to the property apiCode.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Model(
    @field: Json(name = "model_cd")
    val apiCode: String = "0",

    @field: Json(name = "model_name")
    val modelName: String = "",

    @field:Json(name = "shaken_size")
    val shakenSize: String = "",
)
