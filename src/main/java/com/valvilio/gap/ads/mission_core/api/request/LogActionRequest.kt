/*
 * Records one action for the app with a POST and an empty RpsMap body. The URL is the base URL
 * plus /actions/v3/, then the encoded app code and the encoded action code. The action code also
 * goes to RewardValidateRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.LogActionResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.RewardValidateRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import logging.AppLogger
import java.util.HashMap

open class LogActionRequest(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String
) :
    RewardValidateRequest<HashMap<String, Any>, LogActionResponse?>(requestInfo, actionCode) {

    override fun body(): HashMap<String, Any> {
        // The body stays empty because the action is named only in the path.
        return RpsMap()
    }

    override fun getRequestUrl(): String {
            val requestUrl =
                StringBuilder(requestInfo.url).append("/actions/v3/").append(
                    StringHelpers.urlEncode(
                        requestInfo.appCode
                    )
                ).append("/")
                    .append(StringHelpers.urlEncode(actionCode)).toString()
            AppLogger.log("LogActionRequest", "Request URL: $requestUrl")
            return requestUrl
        }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
