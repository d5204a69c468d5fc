/*
 * Fetches init info for the app with a POST that has no body. The URL is the base URL plus
 * /auth/v3/init-info/ and the encoded app code.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.MemberInfoResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import logging.AppLogger
import java.util.HashMap

open class MemberInfoRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String, Any>, MemberInfoResponse?>(requestInfo) {

    /**
     * The body is null even though the method is POST.
     */
    override fun body(): HashMap<String, Any>? {
        return null
    }

    override fun getRequestUrl(): String {
            val requestUrl =
                StringBuilder(requestInfo.url).append("/auth/v3/init-info/").append(
                    StringHelpers.urlEncode(
                        requestInfo.appCode
                    )
                ).toString()
            AppLogger.log("MemberInfoRequest", "Request URL: $requestUrl")
            return requestUrl
        }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
