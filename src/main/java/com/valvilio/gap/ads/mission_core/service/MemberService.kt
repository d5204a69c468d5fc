package com.valvilio.gap.ads.mission_core.service

/**
 * Member calls of the reward API (points and unclaimed count; user info).
 */
interface MemberService {
    suspend fun getMemberInfo(
        deviceType: Int, serverUrl: String, token: String, appCode: String,
        adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult

    suspend fun getUserInfo(
        deviceType: Int, serverUrl: String, token: String, appCode: String,
        adid: String, language: String, appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult
}
