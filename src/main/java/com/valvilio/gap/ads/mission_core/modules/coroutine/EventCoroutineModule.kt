/*
 * Posts tracking events to the event server, along with the device, token, app and language values
 * held in RewardSDKApiInfoModule. sendEvents makes one request and only logs the outcome, so
 * callers get no result and a failed send is not retried here. trackEvent wraps a single item in
 * an Events batch and reuses sendEvents.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.TrackingService
import com.valvilio.gap.ads.mission_core.service.impl.EventTrackingService
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import logging.AppLogger

class EventCoroutineModule(service: EventTrackingService, private val apiCallUseCase: ApiCallUseCase) {
    /**
     * Held as the TrackingService interface type, narrowing the EventTrackingService given to the
     * constructor.
     */
    private val service: TrackingService = service

    suspend fun sendEvents(events: Events) {
        AppLogger.debug("EventTrackingModule", "Sending Events....")
        // Writes the whole batch at debug level through Events.toString().
        AppLogger.debug("EventTrackingModule", events.toString())

        val networkRequest = service.trackEvent(
            url = RakutenRewardConst.pixiuUrl(),
            token = RewardSDKApiInfoModule.token,
            appCode = RewardSDKApiInfoModule.appCode,
            deviceType = RewardSDKApiInfoModule.deviceType,
            adid = RewardSDKApiInfoModule.adid,
            language = LanguageSupportWrapper.getLanguage(),
            appName = RewardSDKApiInfoModule.appName,
            events = events
        )

        when (networkRequest) {
            is ApiFailed -> {
                AppLogger.error(
                    "EventTrackingModule", "API Error"
                )
                // The response body, if any, goes to logErrorBody, and the method then returns
                // normally.
                apiCallUseCase.logErrorBody(
                    networkRequest.response?.body, "EventTrackingModule"
                )
            }

            is ApiSuccess -> {
                AppLogger.debug("EventTrackingModule", "Events sent")
            }
        }

    }

    suspend fun trackEvent(item: EventItem) {
        // Example: one EventItem becomes Events(listOf(item)), a one-element batch sent in its own
        // request.
        sendEvents(Events(listOf(item)))
    }
}
