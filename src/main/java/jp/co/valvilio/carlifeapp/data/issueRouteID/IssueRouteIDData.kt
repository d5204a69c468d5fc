/*
 * Holds a route ID and its start time, both nullable, as read from JSON.
 */
package jp.co.valvilio.carlifeapp.data.issueRouteID

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
@JsonClass(generateAdapter = true)
data class IssueRouteIDData(
    @Json(name = "routeId")
    var routeId: String?,
    @Json(name = "startTime")
    var startTime: String?
)
