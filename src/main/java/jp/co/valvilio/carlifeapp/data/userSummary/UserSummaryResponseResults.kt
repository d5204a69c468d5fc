package jp.co.valvilio.carlifeapp.data.userSummary

import B8.b_2
import B8.c_2

/**
 * A response without "drivingInfo" parses with userSummaryResponseInfo set to null.
 */
@c_2(generateAdapter = true)
data class UserSummaryResponseResults(
    @b_2(name = "drivingInfo") val userSummaryResponseInfo: UserSummaryResponseDrivingInfo?
)
