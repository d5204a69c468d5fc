/*
 * Builds the POST that upserts consent for one app; the reward base URL gets a fixed consent path,
 * and the reward headers and the 10-second timeout come from BaseRewardRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import logging.AppLogger
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.ProvideConsentResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest

internal open class ProvideConsentRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String, *>, ProvideConsentResponse>(requestInfo) {

    override fun body(): HashMap<String, *>? {
        // The app code goes in the JSON body rather than the path, so unlike the path-based
        // requests it is not URL-encoded here.
        val body: HashMap<String, Any?> = HashMap<String, Any?>()
        body["appCode"] = requestInfo.appCode
        return body
    }

    override fun getRequestUrl(): String {
        val url = StringBuilder(requestInfo.url).append("/consent/api/v3/upsert")
            .toString()
        AppLogger.log("ProvideConsentRequest", "Request URL: $url")
        return url
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
