/*
 * Event carrying the deeplink that handleUrls emits before it force-closes the claim.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

data class TriggerIchibaDeeplink(val deeplinkUrl: String): MissionClaimViewEvent()
