/*
 * Maps a mission display type string to a short ad type name. It compares the input for exact
 * equality against the value of each MissionDisplayType constant in turn.
 */
package com.valvilio.gap.ads.mission_core.internal

import com.valvilio.gap.ads.mission_core.dto.MissionDisplayType

internal object AdTypeMapper {
    @Suppress("ComplexCondition")
    fun toAdTypeName(missionDisplayType: String): String {
        // The checks run top to bottom and the first exact, case-sensitive match wins. For
        // example, a string equal to MissionDisplayType.BANNER250.value yields "bigAdBanner". Any
        // string that matches none of the six constants yields "unknown".
        return when {
            isBanner(missionDisplayType) -> "banner"
            isModal(missionDisplayType) -> "modal"
            isCustom(missionDisplayType) -> "custom"
            isNoDisplay(missionDisplayType) -> "none"
            isBanner250(missionDisplayType) -> "bigAdBanner"
            isBanner50(missionDisplayType) -> "smallAdBanner"
            else -> "unknown"
        }
    }

    private fun isBanner(missionDisplayType: String): Boolean =
        missionDisplayType == MissionDisplayType.BANNER.value
    private fun isModal(missionDisplayType: String): Boolean =
        missionDisplayType == MissionDisplayType.MODAL.value
    private fun isCustom(missionDisplayType: String): Boolean =
        missionDisplayType == MissionDisplayType.CUSTOM.value
    private fun isNoDisplay(missionDisplayType: String): Boolean =
        missionDisplayType == MissionDisplayType.NODISPLAY.value
    private fun isBanner250(missionDisplayType: String): Boolean =
        missionDisplayType == MissionDisplayType.BANNER250.value
    private fun isBanner50(missionDisplayType: String): Boolean =
        missionDisplayType == MissionDisplayType.BANNER50.value
}
