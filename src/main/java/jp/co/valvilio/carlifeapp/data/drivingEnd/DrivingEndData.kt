/*
 * Holds the start and end times decoded from a driving-end result object.
 */
package jp.co.valvilio.carlifeapp.data.drivingEnd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class DrivingEndData(
    @Json(name = "startTime")
    var startTime: String?,
    @Json(name = "endTime")
    var endTime: String?,
)
