/*
 * Fetches an access token with a GET to the RakutenRewardConst access-token URL and no body. The
 * exchange token is sent as the Authorization header value, next to a JSON content type.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.GetApicTokenResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import java.util.HashMap

open class GetApicAccessTokenRequest(private val apicExchangeToken: String) :
    BaseRequest<HashMap<String, String?>, GetApicTokenResponse>() {

    override fun body(): HashMap<String, String?>? {
        return null
    }

    override fun getRequestUrl(): String = RakutenRewardConst.apicAccessTokenUrl()

    override fun setHeader(): Header {
        // The exchange token goes in as given, with no scheme prefix added here.
        return Header.Builder().add("Content-Type", "application/json")
            .add("Authorization", apicExchangeToken).build()
    }

    override fun setMethod(): Request.Method {
        return Request.Method.GET
    }
}
