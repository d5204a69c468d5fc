package com.valvilio.gap.ads.mission_core.api

/**
 * What a service call gives back: [ApiSuccess] or [ApiFailed].
 */
sealed class ApiResult : BaseApi()
