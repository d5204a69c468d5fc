package jp.co.valvilio.carlifeapp.data.issueRouteID

import jp.co.valvilio.carlifeapp.data.DrivingErrorData
import json.JsonModel
import json.JsonName

/**
 * The JSON key "result" maps to issueRouteIDData; errorCode and errorMessage come from
 * DrivingErrorData.
 */
@JsonModel(generateAdapter = true)
data class IssueRouteIDResponse(
    @JsonName(name = "status")
    var status: String?,
    @JsonName(name = "result")
    var issueRouteIDData: IssueRouteIDData?
) : DrivingErrorData()
