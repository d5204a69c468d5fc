/*
 * Receives the outcome of a login: success, or failure with its error.
 */
package com.valvilio.gap.ads.mission_core.listeners

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

interface LoginResultCallback {
    fun loginSuccess()
    fun loginFailed(error: RakutenRewardAPIError)
}
