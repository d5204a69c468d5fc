package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser

/**
 * Public interface for non-Kotlin client to handle LoadMember API in an asynchronous manner
 */
interface MemberInfoCallback {
    /**
     * Receives the loaded member on success; fail receives the API error instead.
     */
    fun success(sdkuser: RakutenRewardUser)
    fun fail(e: RakutenRewardAPIError)
}
