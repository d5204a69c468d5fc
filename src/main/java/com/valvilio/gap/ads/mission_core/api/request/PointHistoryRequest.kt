/*
 * Fetches the full point history with no body and the default method. The URL is a fixed path on
 * the base URL.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.mission_core.api.model.PointHistoryResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import logging.AppLogger
import java.util.HashMap

open class PointHistoryRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String, Any?>, PointHistoryResponse?>(requestInfo) {

    override fun body(): HashMap<String, Any?>? {
        return null
    }

    override fun getRequestUrl(): String {
            // The app code is not part of this path, unlike most requests here.
            val requestUrl =
                StringBuilder(requestInfo.url).append("/points/v3/history/all").toString()
            AppLogger.log("PointHistoryRequest", "Request URL: $requestUrl")
            return requestUrl
        }
}
