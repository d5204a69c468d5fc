/*
 * Maps 3, 2 and 1 to high accuracy, balanced power and low power; any other value, including 0,
 * gives passive.
 */
package c8

import com.google.android.gms.location.Priority

/** The fused-location priority of an accuracy level of LocationDefaults.Accuracy. */
fun mapLocationPriority(accuracy: Int): Int = when (accuracy) {
    3 -> Priority.PRIORITY_HIGH_ACCURACY
    2 -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
    1 -> Priority.PRIORITY_LOW_POWER
    else -> Priority.PRIORITY_PASSIVE
}
