/*
 * Turns the callback-based LogActionClient.logAction into a suspending call. It resumes with
 * ApiSuccess on the success callback, or with ApiFailed carrying the response and error on the
 * failure callback.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.LogActionClient
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Arguments are renamed into RewardRequestInfo (accountId as url, contextId as token, sessionId as
 * appCode, rewardKey as adid, additionalParams as appname), while authToken is passed beside it; a
 * second resume would throw, and if no callback fires the caller stays suspended.
 */
internal suspend fun rewardRequestCoroutine2(
    accountId: String,
    contextId: String,
    sessionId: String,
    sdkVersion: String,
    rewardType: Int,
    rewardKey: String,
    additionalParams: String,
    authToken: String
): com.valvilio.gap.ads.mission_core.api.ApiResult = suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
    // extras is left at its default value
    LogActionClient.logAction(
        RewardRequestInfo(
            url = accountId,
            token = contextId,
            appCode = sessionId,
            version = sdkVersion,
            devicetype = rewardType,
            adid = rewardKey,
            appname = additionalParams
        ),
        authToken = authToken,
        onSuccess = { response -> continuation.resume(ApiSuccess(response)) },
        onFailure = { response, error -> continuation.resume(ApiFailed(response, error)) }
    )
}
