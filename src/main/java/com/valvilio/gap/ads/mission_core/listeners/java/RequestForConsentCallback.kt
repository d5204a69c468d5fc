package com.valvilio.gap.ads.mission_core.listeners.java

import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus

/**
 * Interface to  get result of requesting the consent
 */
interface RequestForConsentCallback {
    /**
     * Exposes result of request to non-KT application
     */
    fun onRequestConsentResult(status: RakutenRewardConsentStatus)
}
