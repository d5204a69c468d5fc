/*
 * Describes a request with no body whose address comes from RakutenRewardConst. Its result is read
 * as an AppLinkUrlResponse. The HTTP method is not overridden, so BaseRequest's default applies.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.mission_core.api.model.AppLinkUrlResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst

open class AppLinkUrlRequest : BaseRequest<Map<String, Any>?, AppLinkUrlResponse?>() {

    override fun body(): Map<String, Any>? {
        return null
    }

    override fun getRequestUrl(): String = RakutenRewardConst.openUrlFileUrl()
}
