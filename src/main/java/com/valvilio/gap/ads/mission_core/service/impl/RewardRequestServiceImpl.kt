/*
 * Implements RewardService by running sendPresentUi on an injected dispatcher, which defaults to
 * Dispatchers.Default, and delegating to rewardRequestFullCoroutine.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.service.RewardService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardRequestServiceImpl(
    private val defaultDispatcher: CoroutineDispatcher
) : RewardService {

    constructor() : this(Dispatchers.Default)

    override suspend fun sendPresentUi(
        serverurl: String,
        token: String,
        appcode: String,
        uuId: String,
        deviceType: Int,
        adid: String,
        language: String,
        appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        // Positional mapping: uuId is passed last and so becomes actionCode, while "5.3.0" fills
        // the version slot.
        rewardRequestFullCoroutine(serverurl, token, appcode, "5.3.0", deviceType, adid, language, appName, uuId)
    }
}
