/*
 * Wraps a response's status string and its "result" payload, and inherits its error code and
 * message fields from DrivingErrorData.
 */
package jp.co.valvilio.carlifeapp.data.issueRouteID

import jp.co.valvilio.carlifeapp.data.DrivingErrorData
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
@JsonClass(generateAdapter = true)
data class IssueRouteIDResponse(
    @Json(name = "status")
    var status: String?,
    @Json(name = "result")
    var issueRouteIDData: IssueRouteIDData?
) : DrivingErrorData()
