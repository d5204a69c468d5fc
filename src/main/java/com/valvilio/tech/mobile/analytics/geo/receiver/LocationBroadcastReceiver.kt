/*
 * Turns location results delivered by broadcast into tracked analytics events: for the
 * process-updates action, each location in the result is tracked as one location event built by
 * RatTracker.
 */
package com.valvilio.tech.mobile.analytics.geo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import analytics.core.RatTracker
import location.LocationModel

internal class LocationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Returns without doing anything when the intent, its action or its extracted location
        // result is missing; other actions are ignored.
        val action = intent?.action ?: return
        val result = LocationResult.extractResult(intent)
        val locations = result?.locations ?: return

        when (action) {
            "com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES" -> {
                for (location in locations) {
                    RatTracker.createLocationEvent(
                        LocationModel.fromLocation(location, false, null)
                    ).track()
                }
            }
        }
    }

    companion object
}
