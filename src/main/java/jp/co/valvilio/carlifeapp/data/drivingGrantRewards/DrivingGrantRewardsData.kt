/*
 * One route's reward entry, holding the route ID, reward points and route status, each a nullable
 * string stored under its own JSON key.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class DrivingGrantRewardsData (
    @Json(name = "routeID")
    var routeId: String?,
    @Json(name = "rewardPoint")
    var rewardPoint: String?,
    @Json(name = "targetRouteStatus")
    var targetRouteStatus: String?
)
