/*
 * Maker code-and-name entry with Moshi key names; both fields default to null.
 */
package jp.co.valvilio.carlifeapp.data.firestore

import com.squareup.moshi.Json
data class CarMakerMaster(
    @Json(name = "makerCD")
    val makerCD: String? = null,
    @Json(name = "makerName")
    val makerName: String? = null
)
