/*
 * Adapts PresentUiRequester.requestPresentUi to a suspending call. A RewardRequestInfo is built
 * from the arguments, authToken travels separately as actionCode, and whichever callback fires
 * resumes the caller with ApiSuccess or ApiFailed.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.PresentUiRequester
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Unlike rewardRequestCoroutine2, this fills acceptLanguage from extras and uses missionType as
 * adid. suspendCoroutine allows only one resume, so the requester must call exactly one callback
 * once; if none fires the caller hangs, and a second call throws.
 */
internal suspend fun rewardRequestFullCoroutine(
    accountId: String,
    contextId: String,
    sessionId: String,
    sdkVersion: String,
    rewardType: Int,
    missionType: String,
    extras: String,
    additionalParams: String,
    authToken: String
): com.valvilio.gap.ads.mission_core.api.ApiResult = suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
    PresentUiRequester.requestPresentUi(
        requestInfo = RewardRequestInfo(
            url = accountId,
            token = contextId,
            appCode = sessionId,
            version = sdkVersion,
            devicetype = rewardType,
            adid = missionType,
            acceptLanguage = extras,
            appname = additionalParams
        ),
        actionCode = authToken,
        successCallback = { response -> continuation.resume(ApiSuccess(response)) },
        failureCallback = { response, error ->
            continuation.resume(
                ApiFailed(
                    response,
                    error
                )
            )
        }
    )
}
