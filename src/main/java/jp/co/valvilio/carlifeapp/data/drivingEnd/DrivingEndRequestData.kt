/*
 * Request fields for ending a drive; the distance and time properties map to the JSON keys
 * totalDistance and drivingTime.
 */
package jp.co.valvilio.carlifeapp.data.drivingEnd

import com.squareup.moshi.Json
data class DrivingEndRequestData(
    @Json(name = "routeId")
    var routeId: String?,
    @Json(name = "totalDistance")
    var temporaryTotalDistance: Double?,
    @Json(name = "drivingTime")
    var temporaryDrivingTime: String?,
    @Json(name = "endType")
    var endType: String?,
)
