/*
 * Forwards each URL it receives to the claim view's handleUrls, tagged with its fixed event key.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

class MissionClaimStringHandler(private val claimView: MissionClaimView, private val eventKey: String): (String) -> Unit {
    override fun invoke(url: String) {
        claimView.handleUrls(url, eventKey)
    }
}
