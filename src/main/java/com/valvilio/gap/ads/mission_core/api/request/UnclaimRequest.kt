/*
 * Builds the request for one app's unclaimed items, with a null body and the HTTP method inherited
 * from the base classes.
 */
package com.valvilio.gap.ads.mission_core.api.request

import logging.AppLogger
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.UnclaimedResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

internal open class UnclaimRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String, *>, UnclaimedResponse>(requestInfo) {

    override fun body(): HashMap<String, *>? {
        return null
    }

    override fun getRequestUrl(): String {
        // The app code is URL-encoded because it becomes a path segment, giving base + /claims/v3/
        // + encoded code + /unclaimed.
        val url: String = StringBuilder(requestInfo.url).append("/claims/v3/")
            .append(StringHelpers.urlEncode(requestInfo.appCode)).append("/unclaimed")
            .toString()
        AppLogger.log("UnclaimRequest", "Request URL: $url")
        return url
    }
}
