package com.valvilio.gap.ads.mission_core.helpers

/**
 * No-op stand-in for the Espresso idling resource.
 */
object EspressoIdlingResource {
    /**
     * @return always true; the app is treated as being at rest.
     */
    fun isIdleNow(): Boolean {
        // Espresso idle no-op
        return true
    }

    /**
     * Increment the current async operations counter (no-op).
     */
    fun increment() {
        // Espresso counter no-op
    }

    /**
     * Decrement the current async operations counter (no-op).
     */
    fun decrement() {
        // Espresso counter no-op
    }
}
