package com.valvilio.gap.ads.mission_core.service

/**
 * Records the user's consent to the reward terms.
 */
interface ConsentService {
    suspend fun requestReward(
        deviceType: Int, url: String, token: String, adid: String,
        appCode: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult
}
