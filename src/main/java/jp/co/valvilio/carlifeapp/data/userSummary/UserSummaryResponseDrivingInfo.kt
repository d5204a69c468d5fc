/*
 * Holds one JSON object: a nullable integer under totalDriving and a nullable list of detail
 * entries under drivingDetails.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class UserSummaryResponseDrivingInfo(
    @Json(name = "totalDriving") val totalDriving: Int?,
    @Json(name = "drivingDetails") val userSummaryResponseDetails: List<UserSummaryResponseDrivingDetails>?
)
