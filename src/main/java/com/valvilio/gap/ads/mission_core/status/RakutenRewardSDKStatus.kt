/*
 * Possible states the SDK reports for its connection and session.
 */
package com.valvilio.gap.ads.mission_core.status

/**
 * Status of the sdk.
 */
enum class RakutenRewardSDKStatus {
    ONLINE,
    OFFLINE,
    APPCODEINVALID,
    TOKENEXPIRED,
    USER_NOT_CONSENT
}
