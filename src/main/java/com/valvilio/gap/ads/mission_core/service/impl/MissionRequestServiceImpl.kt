/*
 * Exposes the MissionService operations as suspending calls that switch to an injected dispatcher,
 * delegate to request helpers and return whatever ApiResult the helper produces. Each method
 * passes the fixed string "5.3.0" into one helper parameter. Each maps its own arguments onto
 * helper parameters with different names, so the mapping in each call, not the parameter names,
 * decides which value lands where. The dispatcher is the only state held.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.service.MissionService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MissionRequestServiceImpl(
    private val defaultDispatcher: CoroutineDispatcher
) : MissionService {

    /**
     * Falls back to Dispatchers.Default, so request setup runs on the shared background pool
     * rather than on the caller's thread.
     */
    constructor() : this(Dispatchers.Default)

    override suspend fun requestReward(
        rewardType: Int,
        accountId: String,
        campaignId: String,
        sessionId: String,
        authToken: String,
        rewardKey: String,
        extraData: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        // Argument order matters here: authToken goes last and rewardKey and extraData fill the
        // two slots before it, and the call stays suspended until the helper's callback resumes
        // it.
        rewardRequestCoroutine2(accountId, campaignId, sessionId, "5.3.0", rewardType, rewardKey, extraData, authToken)
    }

    override suspend fun requestRewardWithToken(
        rewardType: Int,
        accountId: String,
        campaignId: String,
        sessionId: String,
        authToken: String,
        missionType: String,
        extras: String,
        additionalParams: String,
        channelId: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        // Named arguments reorder the values: authToken becomes rewardCode, missionType becomes
        // token, and extras, additionalParams and channelId become country, language and locale.
        RewardRequestWithExtrasCoroutine(
            points = rewardType,
            appId = accountId,
            userId = campaignId,
            sessionId = sessionId,
            missionId = "5.3.0",
            country = extras,
            language = additionalParams,
            locale = channelId,
            rewardCode = authToken,
            token = missionType
        ).request()
    }

    override suspend fun requestMissionDetails(
        rewardType: Int,
        accountId: String,
        campaignId: String,
        sessionId: String,
        extras: String,
        additionalParams: String,
        channelId: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        // Same mapping as the call above but without rewardCode or token, so authToken and
        // missionType are not sent.
        RewardRequestCoroutine(
            points = rewardType,
            appId = accountId,
            userId = campaignId,
            sessionId = sessionId,
            missionId = "5.3.0",
            country = extras,
            language = additionalParams,
            locale = channelId
        ).request()
    }

    override suspend fun requestRewardHistory(
        rewardType: Int,
        accountId: String,
        campaignId: String,
        sessionId: String,
        extras: String,
        additionalParams: String,
        channelId: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        RewardRequestWithCodeCoroutine(rewardType, accountId, campaignId, sessionId, "5.3.0", extras, additionalParams, channelId).request()
    }

    override suspend fun requestUserReward(
        accountId: String,
        contextId: String,
        rewardType: Int,
        extras: String,
        additionalParams: String,
        channelId: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        // No session identifier is passed here; contextId takes the second slot and "5.3.0" takes
        // the third.
        EmptyFieldRewardRequestCoroutine(accountId, contextId, "5.3.0", rewardType, extras, additionalParams, channelId).request()
    }
}
