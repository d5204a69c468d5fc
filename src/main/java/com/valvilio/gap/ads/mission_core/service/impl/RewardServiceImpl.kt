package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.ProvideConsentRequest
import com.valvilio.gap.ads.mission_core.service.ConsentService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Sends the user's consent (ProvideConsentRequest) and returns ApiSuccess or ApiFailed.
 */
class RewardServiceImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ConsentService {

    override suspend fun requestReward(
        deviceType: Int,
        url: String,
        token: String,
        adid: String,
        appCode: String,
        language: String,
        appName: String
    ): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
            val call = ProvideConsentRequest(
                RewardRequestInfo(url, token, appCode, "5.3.0", deviceType, adid, language, appName)
            )
            call.klass(ProvideConsentRequest::class.java)
            call.requestSchedule(ApiExecutor.executor).enqueue(
                { response -> continuation.resume(ApiSuccess(response)) },
                { response, error -> continuation.resume(ApiFailed(response, error)) },
                true
            )
        }
    }
}
