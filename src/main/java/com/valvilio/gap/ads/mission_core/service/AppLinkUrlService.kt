package com.valvilio.gap.ads.mission_core.service

/**
 * Fetches the app-link URL whitelist the SDK's browser may open in apps.
 */
interface AppLinkUrlService {
    suspend fun fetch(): com.valvilio.gap.ads.mission_core.api.ApiResult
}
