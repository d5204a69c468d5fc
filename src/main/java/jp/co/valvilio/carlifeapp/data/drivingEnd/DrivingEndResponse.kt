/*
 * Response to ending a drive: a status string and the result object, plus the error fields it
 * inherits.
 */
package jp.co.valvilio.carlifeapp.data.drivingEnd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.carlifeapp.data.DrivingErrorData

@JsonClass(generateAdapter = true)
data class DrivingEndResponse(
    @Json(name = "status")
    var status: String?,
    @Json(name = "result")
    var drivingEndData: DrivingEndData?,
) : DrivingErrorData()
