/*
 * Turns a callback-based point history request into a suspending call that returns ApiSuccess or
 * ApiFailed, depending on which callback the client invokes.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.PointHistoryClient
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EmptyFieldRewardRequestCoroutine( val appId: String, val userId: String,  val sessionId:String, val points: Int,  val country: String, val language: String, val locale: String) {

    suspend fun request(): com.valvilio.gap.ads.mission_core.api.ApiResult {
        return suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> {
            // The third RewardRequestInfo field is passed as an empty string and sessionId goes in
            // the fourth slot, where the other request classes put missionId.
            PointHistoryClient.requestPointHistory(RewardRequestInfo(appId, userId, "", sessionId,points, country, language, locale), { response -> it.resume(ApiSuccess(response))}) { response, error ->
                it.resume(ApiFailed(response, error))
            }
        }
    }
}
