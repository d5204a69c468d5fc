/*
 * Shared base for reward API calls: it shortens the timeout to 10 seconds and builds a header set
 * from RewardRequestInfo, so subclasses only add URLs, bodies and extra headers.
 */
package com.valvilio.gap.ads.mission_core.api.request.base

import android.os.Build
import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import java.util.concurrent.TimeUnit

/**
 * Base class for reward API requests; adds the common reward headers.
 */
abstract class BaseRewardRequest<T, N>(private val requestInfo: RewardRequestInfo) :
    BaseRequest<T, N>() {

    /**
     * Overrides the 30-second BaseRequest default for every reward request.
     */
    override fun setTimeout(): Pair<Int, TimeUnit> {
        return Pair(10, TimeUnit.SECONDS)
    }

    override fun setHeader(): Header {
        // The Authorization value depends on the global token type: with RAE, a token abc is sent
        // as OAuth2 abc, otherwise as plain abc. Device type is formatted with %d, so it must be
        // an integer type; for example, 2 becomes "2".
        val builder: Header.Builder = Header.Builder()
            .add("Content-Type", "application/json; charset=utf-8")
            .add("Accept", "application/json;")
            .add(
                "Authorization", if (RakutenReward.getTokenType() === RakutenRewardTokentype.RAE)
                    "OAuth2 " + requestInfo.token else requestInfo.token
            )
            .add(
                "X-RakutenRewardSDKVersion",
                requestInfo.version
            )
            .add(
                "X-RakutenRewardDeviceType", String.format(
                    "%d", requestInfo.devicetype
                )
            )
            .add(
                "X-RakutenRewardADID", requestInfo.adid
            )
            .add(
                "X-RakutenRewardApp", StringHelpers.getAppNameHeaderString(
                    requestInfo.appname
                )
            ).add(
                "X-RakutenRewardDeviceOSVersion", Build.VERSION.SDK_INT.toString()
            )
        if (requestInfo.acceptLanguage != null) {
            // Add language header parameter when provided
            builder.add(
                "Accept-Language", requestInfo.acceptLanguage
            )
        }
        return builder.build()
    }
}
