package com.valvilio.gap.ads.mission_core.service

/**
 * Mission calls of the reward API; each returns ApiSuccess or ApiFailed.
 */
interface MissionService {
    suspend fun requestMissionDetails(
        deviceType: Int, serverUrl: String, token: String, appCode: String,
        adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult

    suspend fun requestReward(
        deviceType: Int, serverUrl: String, token: String, appCode: String,
        actionCode: String, adid: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult

    suspend fun requestRewardHistory(
        deviceType: Int, serverUrl: String, token: String, pointSiteCode: String,
        adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult

    suspend fun requestRewardWithToken(
        deviceType: Int, serverUrl: String, token: String, pointSiteCode: String,
        actionCode: String, achievedDate: String, adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult

    suspend fun requestUserReward(
        serverUrl: String, token: String, deviceType: Int,
        adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult
}
