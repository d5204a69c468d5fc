/*
 * Revokes a refresh token with a POST and a JSON content type to the auth base URL plus "revoke".
 * The body holds the token under "refresh_token". Body, header and method match
 * GetExchangeTokensRequest; only the end of the path differs.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.LogoutResponse
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import java.util.HashMap

open class LogoutRequest(private val refreshToken: String) :
    BaseRequest<HashMap<String, String?>, LogoutResponse>() {
    override fun body(): HashMap<String, String?> {
        val map = RpsMap<String, String?>()
        map.add("refresh_token", refreshToken)
        return map
    }

    /**
     * No slash is added, so the base URL must end with one.
     */
    override fun getRequestUrl(): String = RakutenRewardConst.rewardAuthBaseUrl() + "revoke"

    override fun setHeader(): Header {
        return Header.Builder().add("Content-Type", "application/json").build()
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
