package jp.co.valvilio.carlifeapp.data.drivingLog

import serialization.FieldName

/**
 * Data class that holds time and location lat, long
 */
data class DrivingLocationData(
    @FieldName(name = "time")
    var time: Long?,
    @FieldName(name = "latitude")
    var latitude: Double?,
    @FieldName(name = "longitude")
    var longitude: Double?
)
