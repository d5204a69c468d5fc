/*
 * Adds a signature payload header on top of the reward headers for requests tied to an action
 * code, which subclasses pass in when they construct it.
 */
package com.valvilio.gap.ads.mission_core.api.request.base

import logging.AppLogger
import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.security.SignatureHelper

abstract class RewardValidateRequest<T, N>(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String
) : BaseRewardRequest<T, N>(requestInfo) {

    override fun setHeader(): Header {
        val preferenceLazy: Lazy<*> = SignatureHelper.preferenceLazy
        // The signature is recomputed on every header build from the app name, app code and action
        // code.
        val xRakutenRewardPayload: String? =
            SignatureHelper.buildSignature(requestInfo.appname, requestInfo.appCode, actionCode)
        var header: Header

        // A null or empty payload falls back to the unchanged base headers instead of sending an
        // empty header.
        if (xRakutenRewardPayload != null && xRakutenRewardPayload.isNotEmpty()) {
            // If the xRakutenRewardPayload is present, then add it to the header
            AppLogger.log(
                "RewardRequest",
                "X-RakutenRewardPayload: $xRakutenRewardPayload"
            )
            val builder = super.setHeader().newBuilder()
            builder?.add("X-RakutenRewardPayload", xRakutenRewardPayload)
            header = builder!!.build()
        } else {
            header = super.setHeader()
        }
        return header
    }
}
