/*
 * Wraps the mission list client's success and failure callbacks in a suspending request, so the
 * caller gets a single ApiResult built from the constructor fields.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.MissionListClient
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardRequestCoroutine(val points: Int, val appId: String, val userId: String, val sessionId:String,val missionId:String, val country: String, val language: String, val locale: String) {

    suspend fun request(): com.valvilio.gap.ads.mission_core.api.ApiResult {
        // The coroutine stays suspended until the client calls one of the two callbacks, and
        // resuming it a second time throws IllegalStateException.
        return suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> {
            MissionListClient.requestMissionList(RewardRequestInfo(appId, userId, sessionId, missionId,points, country, language, locale), { response -> it.resume(ApiSuccess(response))}) { response, error ->
                it.resume(ApiFailed(response, error))
            }
        }
    }
}
