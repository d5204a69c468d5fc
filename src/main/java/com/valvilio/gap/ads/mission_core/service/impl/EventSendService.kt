/*
 * Wraps a callback-based mission event request in a suspending call. sendEvent moves onto the
 * injected dispatcher and packs its arguments into a RewardRequestInfo. It hands that request to
 * MissionEventSender and suspends until a callback resumes it, mapping success to ApiSuccess and
 * failure to ApiFailed.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.event.MissionEventSender
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.service.EventService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EventSendService(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : EventService {

    override suspend fun sendEvent(
        appToken: Int,
        missionId: String,
        authToken: String,
        apiKey: String,
        sdkVersion: String,
        experienceTs: String,
        apiConversion: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        // The coroutine stays suspended until one callback calls resume, and a continuation may be
        // resumed only once.
        suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
            val eventRequest = RewardRequestInfo(
                missionId,
                authToken,
                apiKey,
                "5.3.0",
                appToken,
                sdkVersion,
                experienceTs,
                apiConversion
            )

            MissionEventSender.sendMissionEventRequest(
                requestInfo = eventRequest,
                onSuccess = {
                    continuation.resume(ApiSuccess(it))
                },
                onFailure = { response, error ->
                    continuation.resume(ApiFailed(response, error))
                }
            )
        }
    }
}
