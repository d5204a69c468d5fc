/*
 * Display types, each carrying the string value that lookups match on.
 */
package com.valvilio.gap.ads.mission_core.dto

enum class MissionDisplayType(val value: String) {
    MODAL("MODAL"),
    BANNER("BANNER"),
    NODISPLAY("NONE"),
    CUSTOM("CUSTOM"),
    BANNER50("BANNER_50"),
    BANNER250("BANNER_250");

    object Lookup {
        /**
         * Matches the value, not the enum name, so "NONE" gives NODISPLAY; unknown keys return
         * null.
         */
        fun findByValue(key: String) = MissionDisplayType.values().find { it.value == key }
    }
}
