package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo

/**
 * Public interface for non-Kotlin client to handle getAuthMemberInfo API in an asynchronous manner
 */
interface AuthMemberInfoCallback {
    /**
     * Called with the user info once the getAuthMemberInfo request succeeds; fail receives the API
     * error otherwise.
     */
    fun success(userInfo: RakutenAuthUserInfo)
    fun fail(e: RakutenRewardAPIError)
}
