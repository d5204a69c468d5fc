package jp.co.valvilio.carlifeapp.data.drivingLog

import com.squareup.moshi.Json
/**
 * Data class that holds time and location lat, long
 */
data class DrivingLocationData(
    @Json(name = "time")
    var time: Long?,
    @Json(name = "latitude")
    var latitude: Double?,
    @Json(name = "longitude")
    var longitude: Double?
)
