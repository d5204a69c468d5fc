/*
 * Fetches member data with a GET and no body. The URL is the request info's base URL, then
 * /auth/v3/member-info/, then the URL-encoded app code. The request info is also passed to
 * BaseRewardRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.GetUserInfoResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import logging.AppLogger
import java.util.HashMap

open class GetUserInfoRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String, Any?>, GetUserInfoResponse?>(requestInfo) {

    override fun body(): HashMap<String, Any?>? {
        return null
    }

    override fun getRequestUrl(): String {
            val requestUrl =
                StringBuilder(requestInfo.url).append("/auth/v3/member-info/").append(
                    StringHelpers.urlEncode(
                        requestInfo.appCode
                    )
                ).toString()
            // The URL is logged each time it is built.
            AppLogger.log("GetUserInfoRequest", "Request URL: $requestUrl")
            return requestUrl
        }

    override fun setMethod(): Request.Method {
        return Request.Method.GET
    }
}
