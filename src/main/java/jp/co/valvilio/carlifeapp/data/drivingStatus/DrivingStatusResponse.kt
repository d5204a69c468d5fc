/*
 * Driving status API response holding a status string and an optional result, plus error fields
 * inherited from DrivingErrorData. The status decides whether the remaining time counts.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.DrivingErrorData

@JsonClass(generateAdapter = true)
data class DrivingStatusResponse(
  @Json(name = "status") var status: String?,
  @Json(name = "result") var drivingStatusData: DrivingStatusData?
) : DrivingErrorData() {
  /**
   * For any other status, a null result or a remaining time of zero or less gives false.
   */
  fun containsRemindTime(): Boolean {
    return when (DrivingAppApiStatus.of(status)) {
      DrivingAppApiStatus.OVER_24_HOURS, DrivingAppApiStatus.ROUTE_ID_NOT_FOUND, DrivingAppApiStatus.FAILED -> false
      else -> (drivingStatusData?.remindTimeSecondMiles() ?: 0L) > 0L
    }
  }

  fun isOver24hours() = DrivingAppApiStatus.of(status) == DrivingAppApiStatus.OVER_24_HOURS
}
