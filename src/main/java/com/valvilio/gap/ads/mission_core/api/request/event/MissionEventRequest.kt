/*
 * Builds the request that fetches the mission mapping for one app, with a null body and the
 * inherited HTTP method.
 */
package com.valvilio.gap.ads.mission_core.api.request.event

import logging.AppLogger
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.event.MissionEventResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

internal open class MissionEventRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String?, *>?, MissionEventResponse>(requestInfo) {

    override fun body(): HashMap<String?, *>? {
        return null
    }

    override fun getRequestUrl(): String {
        // The URL-encoded app code is the last path segment, for example base +
        // /event/api/v3/missionmapping/ + encoded code.
        val url: String = StringBuilder(requestInfo.url).append("/event/api/v3/missionmapping/")
            .append(StringHelpers.urlEncode(requestInfo.appCode))
            .toString()
        AppLogger.log("MissionEventRequest", "Request URL: $url")
        return url
    }
}
