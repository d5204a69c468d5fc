/*
 * Builds a claim call for one action on a given achieved date. The URL carries the app code, the
 * action code and the date, in that order. The call is sent as POST with an empty RpsMap body. The
 * request info and the action code also go to RewardValidateRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.ClaimResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.RewardValidateRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import logging.AppLogger
import java.util.HashMap

open class ClaimRequest(
    private val requestInfo: RewardRequestInfo, private val actionCode: String, private val achievedDate: String
) : RewardValidateRequest<HashMap<String, Any?>, ClaimResponse?>(requestInfo, actionCode) {

    override fun body(): HashMap<String, Any?> {
        // The body is an empty RpsMap rather than null, so the POST still has a body object.
        return RpsMap()
    }

    override fun getRequestUrl(): String {
            val requestUrl = StringBuilder(requestInfo.url).append("/claims/v3/").append(
                StringHelpers.urlEncode(
                    requestInfo.appCode
                )
            )
                .append("/").append(StringHelpers.urlEncode(actionCode)).append("/")
                .append(StringHelpers.urlEncode(achievedDate)).toString()
            // The full URL, date included, is logged each time it is built.
            AppLogger.log("ClaimRequest", requestUrl)
            return requestUrl
        }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
