package jp.co.valvilio.carlifeapp.data.drivingStatus

import json.JsonName
import json.TrackerLogger
import util.TimeConverter

@TrackerLogger(generateAdapter = true)
data class DrivingStatusData(
  @JsonName(name = "startTime") var startTime: String?,
  @JsonName(name = "remainingTime") var remainingTime: String?,
  @JsonName(name = "routeIdStatus") var routeIdStatus: String?
) {
  /**
   * Converts remainingTime to milliseconds; the null or malformed case is left to TimeConverter.
   */
  fun remindTimeSecondMiles(): Long {
    return TimeConverter.toMilliseconds(remainingTime)
  }
}
