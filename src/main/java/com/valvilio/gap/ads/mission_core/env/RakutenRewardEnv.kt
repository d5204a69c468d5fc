/*
 * Target environments; LOCAL, INTRA and INTER select resource URLs outside production builds.
 */
package com.valvilio.gap.ads.mission_core.env

enum class RakutenRewardEnv {
    LOCAL,
    INTRA,
    INTER,
    PRO
}
