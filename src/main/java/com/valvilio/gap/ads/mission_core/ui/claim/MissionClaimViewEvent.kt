/*
 * The sealed base for events MissionClaimView sends through eventCallback.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

sealed class MissionClaimViewEvent
