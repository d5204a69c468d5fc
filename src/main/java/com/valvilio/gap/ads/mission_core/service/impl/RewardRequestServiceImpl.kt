package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.service.RewardService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call is moved onto the injected dispatcher, and the no-argument constructor defaults it to
 * Dispatchers.Default.
 */
class RewardRequestServiceImpl(
    private val defaultDispatcher: CoroutineDispatcher
) : RewardService {

    constructor() : this(Dispatchers.Default)

    override suspend fun requestRewardV2(
        rewardType: Int,
        accountId: String,
        contextId: String,
        sessionId: String,
        authToken: String,
        missionType: String,
        extras: String,
        additionalParams: String
    ): Any = withContext(defaultDispatcher) {
        // The arguments are positional and must follow rewardRequestFullCoroutine's order:
        // contextId comes before sessionId, and authToken is last. The SDK version is fixed at
        // "5.3.0".
        rewardRequestFullCoroutine(accountId, contextId, sessionId, "5.3.0", rewardType, missionType, extras, additionalParams, authToken)
    }
}
