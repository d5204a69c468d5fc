package com.valvilio.gap.ads.mission_core.service

import com.valvilio.gap.ads.mission_core.api.request.tracking.Events

/**
 * Sends tracking events to the event endpoint.
 */
interface TrackingService {
    suspend fun trackEvent(
        url: String, token: String, appCode: String, deviceType: Int,
        adid: String, language: String, appName: String, events: Events
    ): com.valvilio.gap.ads.mission_core.api.ApiResult
}
