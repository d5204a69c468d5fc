/*
 * Receives the outcome of a logout: success, or failure with its error.
 */
package com.valvilio.gap.ads.mission_core.listeners

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

interface LogoutResultCallback {
    fun logoutSuccess()
    fun logoutFailed(error: RakutenRewardAPIError)
}
