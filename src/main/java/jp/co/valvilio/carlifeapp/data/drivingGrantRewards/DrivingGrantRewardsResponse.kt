package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import B8.b_2
import B8.c_2
import jp.co.valvilio.carlifeapp.data.DrivingErrorData

/**
 * Both fields are nullable, so a body without "result" still parses, with grantRewardsDataResult
 * left null.
 */
@c_2(generateAdapter = true)
data class DrivingGrantRewardsResponse (
    @b_2(name = "status")
    var status: String?,
    @b_2(name = "result")
    var grantRewardsDataResult: DrivingGrantRewardsDataResult?
): DrivingErrorData()
