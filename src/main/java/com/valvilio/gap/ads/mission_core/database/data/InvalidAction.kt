package com.valvilio.gap.ads.mission_core.database.data

import java.util.Calendar

/**
 * InvalidAction is used to store invalidated actionCode and the datetime when it is no longer invalid.
 */
data class InvalidAction(
    val actionCode: String,
    val invalidTill: Long?,
) {
    /**
     * Checks for expired duration. Returns true when invalidTill is null or already passed.
     */
    fun isExpired(): Boolean {
        // A null invalidTill counts as already expired, so a stored row with no end time never
        // blocks the action.
        return when (val durationInMillis = this.invalidTill) {
            null -> true
            else -> {
                val currentCalendar = Calendar.getInstance()
                val invalidTill = Calendar.getInstance()
                invalidTill.timeInMillis = durationInMillis
                // Strictly after: at the exact millisecond of invalidTill the action still counts
                // as not expired.
                currentCalendar.after(invalidTill)
            }
        }
    }
}
