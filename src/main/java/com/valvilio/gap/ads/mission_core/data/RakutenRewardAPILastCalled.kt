/*
 * Pairs a RakutenRewardAPI value with the parameters it was given, keyed by name.
 */
package com.valvilio.gap.ads.mission_core.data

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI

data class RakutenRewardAPILastCalled(
    val method: RakutenRewardAPI,
    val parameters: Map<String, Any>
)
