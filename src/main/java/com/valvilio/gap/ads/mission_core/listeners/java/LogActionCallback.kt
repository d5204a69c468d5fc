package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

/**
 * Public interface for non-Kotlin client to handle logAction API in an asynchronous manner
 */
interface LogActionCallback {
    /**
     * Success carries no payload; the logAction outcome is only success or fail.
     */
    fun success()
    fun fail(e: RakutenRewardAPIError)
}
