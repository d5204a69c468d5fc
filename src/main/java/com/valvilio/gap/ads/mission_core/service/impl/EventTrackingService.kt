/*
 * Turns a callback-based event tracking call into a suspending function. trackEvent switches to
 * the injected dispatcher and builds a RewardRequestInfo from the mission and auth arguments. It
 * passes that request and the Events batch to EventTrackingClient, then suspends until onSuccess
 * or onError resumes it with ApiSuccess or ApiFailed.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.tracking.EventTrackingClient
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.service.TrackingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EventTrackingService(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TrackingService {

    override suspend fun trackEvent(
        missionId: String,
        authToken: String,
        apiKey: String,
        appToken: Int,
        sdkVersion: String,
        experienceTs: String,
        apiConversion: String,
        events: Events,
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        // Nothing resumes this continuation except the two callbacks below, so the caller waits
        // until the client reports a result. Resuming it twice throws IllegalStateException.
        suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
            val trackingRequest = RewardRequestInfo(
                missionId,
                authToken,
                apiKey,
                "5.3.0",
                appToken,
                sdkVersion,
                experienceTs,
                apiConversion
            )

            EventTrackingClient.sendEvents(
                requestInfo = trackingRequest,
                events = events,
                onSuccess = {
                    continuation.resume(ApiSuccess(it))
                },
                onError = { response, error ->
                    continuation.resume(ApiFailed(response, error))
                }
            )
        }
    }
}
