/*
 * Result of logging an action, with nullable success and achieved flags, the mission and member
 * data, and invalidDetail. invalidDetail defaults to null when it is not supplied. The nested
 * ActionMissionResponse and InvalidActionDetail are Serializable too.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

data class LogActionResponse(
    val success: Boolean?,
    val achieved: Boolean?,
    val mission: ActionMissionResponse?,
    val member: MemberLiteResponse?,
    val invalidDetail: InvalidActionDetail? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID = 92114L
    }
}
