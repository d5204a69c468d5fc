/*
 * One point amount with its date, kept as an unparsed string.
 */
package com.valvilio.gap.ads.mission_core.data

data class RakutenRewardPoint(
    val point: Int,
    val pointdate: String
)
