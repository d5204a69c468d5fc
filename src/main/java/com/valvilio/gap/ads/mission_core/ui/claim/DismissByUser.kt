/*
 * A singleton MissionClaimViewEvent that carries no data, named for a user dismissal.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

object DismissByUser: MissionClaimViewEvent()
