/*
 * Holds one drive's route id, start time, distance, time and status as mutable, nullable fields
 * with Moshi key names, and builds an error-log folder name from the start time and route id.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

import com.squareup.moshi.Json
import app.util3.DateUtils

data class LocalDrivingStatusData(
    @Json(name = "routeId")
    var routeId: String?,
    @Json(name = "startTime")
    var startTime: String?,
    @Json(name = "drivingDistance")
    var drivingDistance: Int?,
    @Json(name = "drivingTime")
    var drivingTime: Int?,
    @Json(name = "drivingStatus")
    var drivingStatus: String?
) {

    fun errorLogFolderName(): String {
        val formattedData = DateUtils.reformatDate(startTime, "yyyy/MM/dd HH:mm", "yyyyMMddHHmmss")
        // A null routeId appears as the text "null" in the name, because the string template
        // renders null that way.
        return "$formattedData-$routeId-a"
    }
}
