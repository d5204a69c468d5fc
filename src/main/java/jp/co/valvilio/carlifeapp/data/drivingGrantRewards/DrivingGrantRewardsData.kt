package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import B8.b_2
import B8.c_2

/**
 * All three fields are nullable, so a missing JSON key leaves the property null rather than
 * failing.
 */
@c_2(generateAdapter = true)
data class DrivingGrantRewardsData (
    @b_2(name = "routeID")
    var routeId: String?,
    @b_2(name = "rewardPoint")
    var rewardPoint: String?,
    @b_2(name = "targetRouteStatus")
    var targetRouteStatus: String?
)
