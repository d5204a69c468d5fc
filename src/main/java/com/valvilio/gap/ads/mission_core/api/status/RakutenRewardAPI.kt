/*
 * Names seven reward API operations, one enum constant each.
 */
package com.valvilio.gap.ads.mission_core.api.status

enum class RakutenRewardAPI {
    MEMBERINFO,
    LOGACTION,
    GETUNCLAIM,
    POINTHISTORY,
    CLAIM,
    GETMISSIONLIST,
    PROVIDE_CONSENT;
}
