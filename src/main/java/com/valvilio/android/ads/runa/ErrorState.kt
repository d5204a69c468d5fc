/*
 * A plain enum without values; only the constant names tell the six failure kinds apart.
 */
package com.valvilio.android.ads.runa

/**
 * Why an ad did not load or a click could not be handled, as reported to the app's listeners.
 */
enum class ErrorState {
    UNFILLED,
    NETWORK_ERROR,
    TIME_OUT,
    TRANSITION_ERROR,
    FATAL_ERROR,
    INTERNAL_ERROR
}
