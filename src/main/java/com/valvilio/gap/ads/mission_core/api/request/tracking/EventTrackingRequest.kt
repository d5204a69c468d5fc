/*
 * Sends a batch of tracking events as a POST with the reward headers; the Events wrapper is the
 * body and goes through the Gson converter set up in BaseRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request.tracking

import logging.AppLogger
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.PresentUIResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest

/**
 * Request that posts a list of tracking events to the event save endpoint.
 */
internal open class EventTrackingRequest(
    private val requestInfo: RewardRequestInfo,
    private val events: Events
) : BaseRewardRequest<Events, PresentUIResponse>(requestInfo) {

    /**
     * Returns the Events given at construction as they are, with no filtering or batching here.
     */
    override fun body(): Events? {
        return events
    }

    override fun getRequestUrl(): String {
        val url: String = requestInfo.url + "/event/internal/save"
        AppLogger.log("EventTrackingRequest", "Request URL: $url")
        return url
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
