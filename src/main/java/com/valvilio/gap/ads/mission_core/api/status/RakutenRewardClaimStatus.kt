/*
 * Three claim states: not yet attempted, succeeded or failed.
 */
package com.valvilio.gap.ads.mission_core.api.status

enum class RakutenRewardClaimStatus {
    NOTYET,
    SUCCESS,
    FAIL
}
