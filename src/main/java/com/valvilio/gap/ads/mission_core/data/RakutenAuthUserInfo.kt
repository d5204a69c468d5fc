package com.valvilio.gap.ads.mission_core.data

/**
 * Immutable pairing of a Long point total with an Int rank.
 */
data class RakutenAuthUserInfo (
    val points: Long,
    val rank: Int
)
