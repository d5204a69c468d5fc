/*
 * Only declares the listener type, whose onViewable receives the ad's View once it has become
 * viewable.
 */
package com.valvilio.android.ads.runa

import android.view.View

/**
 * Viewability of native (video) ads measured through open measurement.
 */
interface ViewabilityProvider {
    /**
     * Told once the ad view has become viewable.
     */
    interface ViewabilityListener {
        fun onViewable(adView: View)
    }
}
