/*
 * Builds the POST that exchanges a refresh token for a renewed token; it extends BaseRequest
 * directly, so it keeps the 30-second timeout and sends none of the reward headers such as
 * Authorization.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst

internal open class RenewRefreshTokenRequest(private val refreshToken: String) :
    BaseRequest<HashMap<String, *>, RenewTokenResponse>() {
    override fun body(): HashMap<String, *>? {
        // The body holds one entry, refresh_token.
        val body: RpsMap<String, Any> = RpsMap<String, Any>()
        body.add("refresh_token", refreshToken)
        return body
    }

    override fun getRequestUrl(): String {
        // The path is appended with no separator, so no slash is inserted between the auth base
        // URL and renew.
        return RakutenRewardConst.rewardAuthBaseUrl() + "renew"
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun setHeader(): Header {
        return Header.Builder()
            .add("Content-Type", "application/json")
            .build()
    }
}
