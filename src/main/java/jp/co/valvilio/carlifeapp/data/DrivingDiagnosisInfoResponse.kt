/*
 * Holds one diagnosis info entry read from the JSON keys time and type, both nullable.
 */
package jp.co.valvilio.carlifeapp.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@Keep
@JsonClass(generateAdapter = true)
data class DrivingDiagnosisInfoResponse(
    @param:Json(name = "time") @field:Json(name = "time") var time: String?,
    @param:Json(name = "type") @field:Json(name = "type") var type: String?
)
