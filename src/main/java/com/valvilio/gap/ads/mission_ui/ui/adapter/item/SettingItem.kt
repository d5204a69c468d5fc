/*
 * Describes one setting row: which setting it is and the switch state it starts in. Each setting
 * type carries the string resource for its title.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter.item

import com.valvilio.gap.ads.mission_core.R

import androidx.annotation.StringRes

internal data class SettingItem(val type: SettingType, val initialState: Boolean) {
    // Items built from a state alone are point notification toggles
    constructor(initialState: Boolean) : this(SettingType.POINT_NOTIFICATION, initialState)

    enum class SettingType(@StringRes val titleRes: Int) {
        MISSION_ACHIEVEMENT(R.string.missionAchievementTitle),
        POINT_NOTIFICATION(R.string.pointNotificationTitle)
    }
}
