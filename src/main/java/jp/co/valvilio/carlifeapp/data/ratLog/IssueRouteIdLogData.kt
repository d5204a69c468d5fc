/*
 * Moshi-serializable record of a timestamp and an issue route id, both nullable, under JSON keys
 * of the same names.
 */
package jp.co.valvilio.carlifeapp.data.ratLog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssueRouteIdLogData(
    @Json(name = "timestamp")
    var timestamp: String?,
    @Json(name = "issueRouteId")
    var issueRouteId: String?
)
