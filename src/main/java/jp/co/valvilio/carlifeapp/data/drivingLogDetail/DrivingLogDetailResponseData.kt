/*
 * Holds one location sample as strings and converts its time to a Long.
 */
package jp.co.valvilio.carlifeapp.data.drivingLogDetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import logging.ErrorLogger

@JsonClass(generateAdapter = true)
data class DrivingLogDetailResponseData(
    @Json(name = "time")
    var time: String?,

    @Json(name = "latitude")
    var latitude: String?,

    @Json(name = "longitude")
    var longitude: String?
) {
    /**
     * A null or non-integer time, for example "12.5", gives null; "1600" gives 1600, and any
     * thrown exception is logged before null is returned.
     */
    fun timeTypeToLong(): Long? {
        return runCatching {
            time?.toLongOrNull()
        }.onFailure {
            ErrorLogger.log(it)
        }.getOrNull()
    }
}
