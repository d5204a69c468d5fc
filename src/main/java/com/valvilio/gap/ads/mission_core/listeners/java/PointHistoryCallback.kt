package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory

/**
 * Public interface for non-Kotlin client to handle getPointHistory API in an asynchronous manner
 */
interface PointHistoryCallback {
    /**
     * Receives the point history on success; fail receives the API error instead.
     */
    fun success(pointHistory: RakutenRewardPointHistory)
    fun fail(e: RakutenRewardAPIError)
}
