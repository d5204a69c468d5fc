/*
 * Sends an unclaim request built from the constructor fields and suspends until the client
 * answers, mapping its success callback to ApiSuccess and its failure callback to ApiFailed.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.UnclaimRequester
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardRequestWithCodeCoroutine(val points: Int, val appId: String, val userId: String, val sessionId:String, val missionId:String, val country: String, val language: String, val locale: String) {

    suspend fun request(): com.valvilio.gap.ads.mission_core.api.ApiResult {
        return suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> {
            // Fields reach RewardRequestInfo in the order appId, userId, sessionId, missionId,
            // points, even though the constructor takes points first.
            UnclaimRequester.requestUnclaim(RewardRequestInfo(appId, userId, sessionId, missionId,points, country, language, locale), { response -> it.resume(ApiSuccess(response))}) { response, error ->
                it.resume(ApiFailed(response, error))
            }
        }
    }
}
