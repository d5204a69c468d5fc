/*
 * Trades a refresh token for exchange tokens. It sends a POST with a JSON content type to the auth
 * base URL plus "multi". The body holds the token under the key "refresh_token".
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.GetExchangeTokensResponse
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import java.util.HashMap

open class GetExchangeTokensRequest(private val refreshToken: String) :
    BaseRequest<HashMap<String, String?>, GetExchangeTokensResponse>() {

    override fun body(): HashMap<String, String?> {
        val map = RpsMap<String, String?>()
        map.add("refresh_token", refreshToken)
        return map
    }

    /**
     * No slash is added, so the base must already end with one: base ".../auth/" gives
     * ".../auth/multi".
     */
    override fun getRequestUrl(): String = RakutenRewardConst.rewardAuthBaseUrl() + "multi"

    override fun setHeader(): Header {
        return Header.Builder().add("Content-Type", "application/json").build()
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
