package jp.co.valvilio.carlifeapp.data.userSummary

import B8.b_2
import B8.c_2

/**
 * Both fields are nullable, so a response missing either key still parses and the value stays
 * null.
 */
@c_2(generateAdapter = true)
data class UserSummaryResponseDrivingInfo(
    @b_2(name = "totalDriving") val totalDriving: Int?,
    @b_2(name = "drivingDetails") val userSummaryResponseDetails: List<UserSummaryResponseDrivingDetails>?
)
