/*
 * Reads mission progress for the app with no body. The URL is the base URL plus /actions/v3/ and
 * the encoded app code. The method is not overridden, so BaseRewardRequest's default is used.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.mission_core.api.model.MissionResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import logging.AppLogger
import java.util.HashMap

open class MissionListProgressRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String, Any>, MissionResponse?>(requestInfo) {

    override fun body(): HashMap<String, Any>? {
        return null
    }

    override fun getRequestUrl(): String {
            val requestUrl =
                StringBuilder(requestInfo.url).append("/actions/v3/").append(
                    StringHelpers.urlEncode(
                        requestInfo.appCode
                    )
                ).toString()
            AppLogger.log("MissionListRequest", "Request URL: $requestUrl")
            return requestUrl
        }
}
