/*
 * Holds the whole event-to-action list as one serializable value with a fixed version id.
 */
package com.valvilio.gap.ads.mission_core.api.model.event

import java.io.Serializable

data class MissionEventResponse(val eventMissionMapping: List<MissionEventItem>) : Serializable {

    companion object {
        private const val serialVersionUID = 92125L
    }
}
