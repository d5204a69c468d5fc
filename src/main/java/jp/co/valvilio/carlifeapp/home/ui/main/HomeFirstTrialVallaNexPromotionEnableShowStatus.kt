/*
 * Maps a stored string flag to one of two show states, and shows by default.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeFirstTrialVallaNexPromotionEnableShowStatus(var value: String) {
    SHOW_ENABLED("show_enabled"),
    SHOW_DISABLED("show_disabled");

    companion object {
        // Unknown or null values fall back to SHOW_ENABLED
        fun fromValue(value: String?): HomeFirstTrialVallaNexPromotionEnableShowStatus {
            // The match is exact and case-sensitive, so "show_disabled" gives SHOW_DISABLED but
            // "Show_Disabled" gives SHOW_ENABLED.
            return entries.firstOrNull { it.value == value } ?: SHOW_ENABLED
        }
    }

}
