/*
 * Ways the SDK can be told to obtain its token.
 */
package com.valvilio.gap.ads.mission_core.status

/**
 * An enum to define how to fetch token
 */
enum class RakutenRewardTokentype {
    RID,
    RAE,
    RAKUTEN_AUTH
}
