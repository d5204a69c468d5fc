package jp.co.valvilio.carlifeapp.data.drivingLog

import jp.co.valvilio.carlifeapp.data.DriveLogStatus
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
@JsonClass(generateAdapter = true)
data class DrivingLogResponse(
    @Json(name = "status")
    var status: String?,
    @Json(name = "result")
    var drivingLogResponseResults: DrivingLogResponseResults?
) {
    /**
     * Method returns the first [DrivingLogResponseData] object that is set
     * to be granted.
     * @return First matching [DrivingLogResponseData], or null
     */
    fun latestWillBeGrantedDrivingLogResponseData() =
        drivingLogResponseResults?.drivingLogResponseData?.firstOrNull {
            // Returns the first match in list order, or null when the result, its data list, or
            // any matching entry is absent.
            DriveLogStatus.of(it.drivingDistancePointStatus) == DriveLogStatus.WILL_BE_GRANTED
        }
}
