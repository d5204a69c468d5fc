/*
 * Pairs a nullable status string with the nested result object, and extends DrivingErrorData so
 * the response can also be handled as that type.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.carlifeapp.data.DrivingErrorData

@JsonClass(generateAdapter = true)
data class DrivingGrantRewardsResponse (
    @Json(name = "status")
    var status: String?,
    @Json(name = "result")
    var grantRewardsDataResult: DrivingGrantRewardsDataResult?
): DrivingErrorData()
