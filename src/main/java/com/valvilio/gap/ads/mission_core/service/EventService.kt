package com.valvilio.gap.ads.mission_core.service

/**
 * Fetches the mission events (campaigns) of the app.
 */
interface EventService {
    suspend fun sendEvent(
        deviceType: Int, serverUrl: String, token: String, appCode: String,
        adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult
}
