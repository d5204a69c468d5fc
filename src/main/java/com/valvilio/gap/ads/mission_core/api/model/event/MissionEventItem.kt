/*
 * Pairs one event code with the action code it maps to.
 */
package com.valvilio.gap.ads.mission_core.api.model.event

import java.io.Serializable

data class MissionEventItem(val eventCode: String, val actionCode: String) : Serializable
