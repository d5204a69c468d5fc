/*
 * Each call returns a new LocationTime. Accuracy values rise from 0 for NONE to 3 for HIGH.
 */
package config

import geo.LocationTime

/** Location collection defaults: balanced accuracy, from 00:00 to 23:59. */
object LocationDefaults {
    enum class Accuracy(val value: Int) { NONE(0), LOW(1), BALANCED(2), HIGH(3) }

    fun defaultAccuracy(): Accuracy = Accuracy.BALANCED
    fun defaultStartTime(): LocationTime = LocationTime(0u, 0u)
    fun defaultStopTime(): LocationTime = LocationTime(23u, 59u)
}
