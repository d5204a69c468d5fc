/*
 * Holds one driving entry, with an optional route id and start time.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSummaryResponseDrivingDetails (
    @Json(name = "routeId")
    val routeId: String?,
    @Json(name = "startTime")
    val startTime: String?
)
