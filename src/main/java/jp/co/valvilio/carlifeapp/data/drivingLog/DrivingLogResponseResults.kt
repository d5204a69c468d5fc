/*
 * Holds the "result" payload of a driving-log response, with every property nullable. It derives
 * display strings and the reward button's visibility from that payload.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import logging.ErrorLogger

@JsonClass(generateAdapter = true)
data class DrivingLogResponseResults(
    @Json(name = "resultCount")
    var resultCount: String?,
    @Json(name = "totalDrivingPoint")
    var totalDrivingPoint: String?,
    @Json(name = "rewardPointAcquisitionableStatus")
    var rewardPointAcquisitionableStatus: String?,
    @Json(name = "acquirableRouteIdList")
    var acquirableRouteIdList: List<String?>?,
    @Json(name = "totalAcquirableRewardPoints")
    var totalAcquirableRewardPoints: String?,
    @Json(name = "drivingLogList")
    var drivingLogResponseData: List<DrivingLogResponseData>?
) {
    /**
     * orEmpty turns a missing total into "", which the visibility check below then fails to parse.
     */
    fun displayTotalAcquirableRewardPoints(): String = totalAcquirableRewardPoints.orEmpty()

    fun displayTotalDrivingPoint(): String = totalDrivingPoint.orEmpty()

    /**
     * All three conditions must hold and are checked left to right, so parsing and logging happen
     * only when the list is non-empty and the status is ACQUIRABLE. A list holding only nulls
     * still counts as non-empty. The total must parse as an Int above zero: "5" shows the button
     * and "0" hides it, while "" or "1.5" throw, are logged and hide it.
     */
    fun isRewardAcquirableButtonVisible() =
        acquirableRouteIdList.orEmpty().isNotEmpty()
            && RewardPointAcquisitionableStatus.of(rewardPointAcquisitionableStatus) ==
            RewardPointAcquisitionableStatus.ACQUIRABLE
            && runCatching { displayTotalAcquirableRewardPoints().toInt() }.fold(
                onSuccess = { it > 0 },
                onFailure = {
                    ErrorLogger.logError(it)
                    false
                }
            )
}
