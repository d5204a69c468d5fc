/*
 * Holds one mission's fields as a value, with a mutable ext map that addExtra fills.
 */
package com.valvilio.gap.ads.mission_core.data

data class MissionData(
    val name: String?,
    val actionCode: String?,
    val iconurl: String?,
    val instruction: String?,
    val condition: String?,
    val notificationtype: String?,
    val point: Int,
    val enddatestr: String?,
    val till: String?,
    val ext: MutableMap<String, String>,
    val reachedCap: Boolean,
    val times: Int,
    val progress: Int
) {
    /**
     * A null value is skipped, so an existing entry for that key stays unchanged.
     */
    fun addExtra(key: String, value: String?) {
        if (value != null)
            ext[key] = value
    }
}
