package com.valvilio.gap.ads.mission_core.usecase

/**
 * Whether an API call may be made now: no token, an SDK that is not active, or valid.
 */
enum class ActionValidity {
    VALID,
    EMPTY_TOKEN,
    INACTIVE_SDK
}
