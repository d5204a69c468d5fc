/*
 * Lists ten error kinds that a reward API call can be tagged with.
 */
package com.valvilio.gap.ads.mission_core.api.status

enum class RakutenRewardAPIError {
    NETWORKERROR,
    INVALIDREQUEST,
    TOKENEMPTY,
    SDKNOTACTIVE,
    TOKENEXPIRE,
    APPCODEINVLID,
    USER_NOT_CONSENT,
    UNKNOWN,
    NOTSUPPORT,
    MISSION_REACHED_CAP
}
