/*
 * Moshi-mapped driving status with three nullable string fields, where the remaining time is
 * turned into milliseconds through TimeConverter.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import util.TimeConverter

@JsonClass(generateAdapter = true)
data class DrivingStatusData(
  @Json(name = "startTime") var startTime: String?,
  @Json(name = "remainingTime") var remainingTime: String?,
  @Json(name = "routeIdStatus") var routeIdStatus: String?
) {
  /**
   * Passes remainingTime unchanged, null included, so TimeConverter alone decides the result for a
   * missing value.
   */
  fun remindTimeSecondMiles(): Long {
    return TimeConverter.toMilliseconds(remainingTime)
  }
}
