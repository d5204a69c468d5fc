package com.valvilio.gap.ads.mission_core.service

/**
 * Reports that the SDK's UI was shown for an action.
 */
interface RewardService {
    suspend fun sendPresentUi(
        serverurl: String, token: String, appcode: String, uuId: String,
        deviceType: Int, adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult
}
