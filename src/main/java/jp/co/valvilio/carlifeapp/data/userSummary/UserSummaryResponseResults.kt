/*
 * Wraps the nullable object read from the JSON key drivingInfo, which is the only field of this
 * result.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class UserSummaryResponseResults(
    @Json(name = "drivingInfo") val userSummaryResponseInfo: UserSummaryResponseDrivingInfo?
)
