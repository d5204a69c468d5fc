/*
 * Fetches the mission list with no body and the base request's default method. The URL is the base
 * URL plus /mission/api/v2/sdkmission/mission/ and the encoded app code.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.mission_core.api.model.MissionResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import java.util.HashMap

open class MissionListRequest(private val requestInfo: RewardRequestInfo) :
    BaseRewardRequest<HashMap<String, Any>, MissionResponse?>(requestInfo) {

    override fun body(): HashMap<String, Any>? {
        return null
    }

    override fun getRequestUrl(): String {
            val requestUrl =
                StringBuilder(requestInfo.url).append("/mission/api/v2/sdkmission/mission/").append(
                    StringHelpers.urlEncode(
                        requestInfo.appCode
                    )
                ).toString()
            return requestUrl
        }
}
