package jp.co.valvilio.carlifeapp.data.drivingEnd

import json.Json
import json.TrackerLogger
import jp.co.valvilio.carlifeapp.data.DrivingErrorData

/**
 * errorCode and errorMessage are inherited from DrivingErrorData and are filled in by the adapter,
 * not by this constructor.
 */
@TrackerLogger(generateAdapter = true)
data class DrivingEndResponse(
    @Json(name = "status")
    var status: String?,
    @Json(name = "result")
    var drivingEndData: DrivingEndData?,
) : DrivingErrorData()
