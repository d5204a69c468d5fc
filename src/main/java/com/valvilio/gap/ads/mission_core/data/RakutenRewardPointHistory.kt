package com.valvilio.gap.ads.mission_core.data

/**
 * Wraps a list of point entries, in list order, as one value.
 */
data class RakutenRewardPointHistory(
    val history: List<RakutenRewardPoint>
)
