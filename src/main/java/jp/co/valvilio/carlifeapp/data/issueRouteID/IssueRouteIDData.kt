package jp.co.valvilio.carlifeapp.data.issueRouteID

import json.JsonModel
import json.JsonName

/**
 * Both fields are nullable, so a missing or null key still builds an object.
 */
@JsonModel(generateAdapter = true)
data class IssueRouteIDData(
    @JsonName(name = "routeId")
    var routeId: String?,
    @JsonName(name = "startTime")
    var startTime: String?
)
