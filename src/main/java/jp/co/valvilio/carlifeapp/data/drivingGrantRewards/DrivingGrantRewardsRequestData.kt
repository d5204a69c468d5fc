/*
 * Holds a nullable, mutable list of route IDs, serialized under the key routeIdList.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import com.squareup.moshi.Json
data class DrivingGrantRewardsRequestData (
    @Json(name = "routeIdList")
    var routeIdList: MutableList<String>?
)
