/*
 * Sends a claim request and suspends until the claim client reports back, returning ApiSuccess or
 * ApiFailed as the resulting ApiResult.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.ClaimRequester
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardRequestWithExtrasCoroutine(val points: Int, val appId: String, val userId: String, val sessionId:String, val missionId:String, val country: String, val language: String, val locale: String, val rewardCode: String, val token: String) {

    suspend fun request(): com.valvilio.gap.ads.mission_core.api.ApiResult {
        return suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> {
            // Unlike the other request classes, this one passes rewardCode and token as separate
            // arguments beside RewardRequestInfo rather than inside it, and the failure callback
            // keeps both its response and its error in ApiFailed.
            ClaimRequester.requestClaim(RewardRequestInfo(appId, userId, sessionId, missionId,points, country, language, locale), rewardCode, token, { response -> it.resume(ApiSuccess(response))}) { response, error ->
                it.resume(ApiFailed(response, error))
            }
        }
    }
}
