package com.valvilio.gap.ads.mission_core.status

/**
 * An enum of available consent states.
 */
enum class RakutenRewardConsentStatus {
    /**
     * User consent is provided.
     */
    CONSENT_PROVIDED,

    /**
     * User did not provide consent.
     */
    CONSENT_NOT_PROVIDED,

    /**
     * Processing the consent failed.
     */
    CONSENT_FAILED,

    /**
     * Consent is provided, but restarting the session failed.
     */
    CONSENT_PROVIDED_RESTART_SESSION_FAILED

}
