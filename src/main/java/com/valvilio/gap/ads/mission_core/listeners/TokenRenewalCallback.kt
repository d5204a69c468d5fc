/*
 * Is told whether a token renewal failed or succeeded. Neither method carries any data.
 */
package com.valvilio.gap.ads.mission_core.listeners

interface TokenRenewalCallback {
    fun onTokenRenewalFailed()
    fun onTokenRenewalSucceed()
}
