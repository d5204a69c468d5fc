/*
 * Sends a POST about showing UI for one action to the base URL plus /events/sdk/v3/present-ui. The
 * body carries the action code and the app code.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.PresentUIResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import logging.AppLogger
import java.util.HashMap

open class PresentUIRequest(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String
) :
    BaseRewardRequest<HashMap<String, Any?>, PresentUIResponse?>(requestInfo) {

    override fun body(): HashMap<String, Any?> {
        // Each add call is chained onto the last, so both keys land in one RpsMap, e.g.
        // {actionCode=B, appCode=A}.
        return RpsMap<String, Any?>().add("actionCode", actionCode).add("appCode", requestInfo.appCode)
    }

    override fun getRequestUrl(): String {
            val requestUrl = StringBuilder(
                requestInfo.url
            ).append("/events/sdk/v3/present-ui").toString()
            // The URL is logged each time it is built.
            AppLogger.log("PresentUIRequest", "Request URL: $requestUrl")
            return requestUrl
        }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
