package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionData

/**
 * Public interface for non-Kotlin client to handle getMission API in an asynchronous manner
 */
interface GetMissionsCallback {
    /**
     * Receives the full mission list on success; fail receives the API error instead.
     */
    fun success(missions: List<MissionData>)
    fun fail(e: RakutenRewardAPIError)
}
