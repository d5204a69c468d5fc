/*
 * Builds a Google Maps turn-by-turn navigation URI from coordinates and an optional place name,
 * then launches it in the Google Maps app; any failure is logged rather than thrown.
 */
package jp.co.valvilio.carlifeapp.common.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import logging.ErrorLogger

object GoogleMapHelper {

    fun openNavigation(
        lat: Double?,
        lon: Double?,
        name: String?,
        mode: NavigationMode,
        context: Context
    ) {
        runCatching {
            // When a name is given, geo carries the coordinates and q carries the URI-encoded
            // name; without a name, q holds the coordinates.
            val uri = if (name.isNullOrEmpty()) {
                "google.navigation:q=$lat,$lon&mode=${mode.value}".toUri()
            } else {
                "google.navigation:geo=$lat,$lon&q=${Uri.encode(name)}&mode=${mode.value}".toUri()
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            context.startActivity(intent)
        }.onFailure { ErrorLogger.logError(it) }
    }

    enum class NavigationMode(val value: String) {
        DRIVE("d"),
        WALK("w")
    }
}
