/*
 * Describes one mission as returned by the server and converts it into a MissionData through the
 * missionData getter. Only the string fields may be null; point, reachedCap, times and progress
 * always hold values.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.mission_core.data.MissionData
import java.io.Serializable

/**
 * Only silences IDE spell-check warnings on lowercase names such as iconurl and enddatestr.
 */
@Suppress("SpellCheckingInspection")
data class MissionItemResponse(
    val name: String?,
    val actionCode: String?,
    val iconurl: String?,
    val instruction: String?,
    val condition: String?,
    val notificationtype: String?,
    val point: Int,
    val enddatestr: String?,
    val till: String?,
    val additional: String?,
    val reachedCap: Boolean,
    val times: Int,
    val progress: Int
) : Serializable {

    companion object {
        /**
         * Changing this value makes objects serialized under the old value fail to deserialize.
         */
        private const val serialVersionUID = 92117L
    }

    // Builds a fresh MissionData; "additional" is carried over as an extra
    val missionData: MissionData
        get() = MissionData(
            name,
            actionCode,
            iconurl,
            instruction,
            condition,
            notificationtype,
            point,
            enddatestr,
            till,
            linkedMapOf(),
            reachedCap,
            times,
            progress
        ).apply { addExtra("additional", additional) }
}
