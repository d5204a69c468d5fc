package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.AppLinkUrlClient
import com.valvilio.gap.ads.mission_core.service.AppLinkUrlService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the app-link URL list through AppLinkUrlClient; ApiSuccess or ApiFailed.
 */
class ConfigServiceImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : AppLinkUrlService {
    override suspend fun fetch(): com.valvilio.gap.ads.mission_core.api.ApiResult = withContext(defaultDispatcher) {
        suspendCoroutine<com.valvilio.gap.ads.mission_core.api.ApiResult> { continuation ->
            AppLinkUrlClient.requestAppLinkUrl(
                { response -> continuation.resume(ApiSuccess(response)) },
                { response, error -> continuation.resume(ApiFailed(response, error)) }
            )
        }
    }
}
