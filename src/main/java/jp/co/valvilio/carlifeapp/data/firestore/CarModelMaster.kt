/*
 * Model code, name and shaken size with Moshi key names. Each defaults to null, so a no-argument
 * constructor also exists.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import com.squareup.moshi.Json
data class CarModelMaster(
    @Json(name = "modelCD")
    val modelCD: String? = null,
    @Json(name = "modelName")
    val modelName: String? = null,
    @Json(name = "shakenSize")
    val shakenSize: String? = null
)
