/*
 * Starts and stops fused-provider location updates that arrive as broadcasts to
 * LocationBroadcastReceiver. startLocationUpdates needs both location grants, then builds a
 * request from an accuracy code and an interval in seconds and registers a PendingIntent for it.
 * stopLocationUpdates builds an equal PendingIntent, so the removal matches the earlier
 * registration.
 */
@file:JvmName("LocationUpdates")

package unnamed

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.content.ContextCompat
import c8.mapLocationPriority
import com.google.android.gms.location.LocationRequest
import com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver
import com.google.android.gms.location.LocationServices

fun isAvailable() = true

private fun isAndroidSOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun hasLocationPermission(context: Context): Boolean {
    val finePermission = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION)
    // Before Android Q there is no background location permission, so it counts as granted
    val backgroundPermission =
        if (isAndroidQOrLater()) {
            ContextCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION)
        } else {
            PERMISSION_GRANTED
        }
    // Both grants are needed; fine location alone returns false on Android Q and later.
    return finePermission == PERMISSION_GRANTED && backgroundPermission == PERMISSION_GRANTED
}

fun startLocationUpdates(
    context: Context,
    accuracy: Int,
    interval: Int
) {
    // Without both grants, nothing is requested.
    if (hasLocationPermission(context)) {
        val request = createLocationRequest(accuracy, interval)
        val pendingIntent = buildPendingIntent(context)
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(request, pendingIntent)
    }
}

fun stopLocationUpdates(context: Context) {
    // This matches the registered PendingIntent because component, action and request code are the
    // same.
    val pendingIntent = buildPendingIntent(context)
    LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(pendingIntent)
}

private fun buildPendingIntent(context: Context): PendingIntent {
    // From Android S a mutability flag must be given; mutable lets the system add location results
    // to the intent.
    val pendingFlag =
        if (isAndroidSOrLater()) FLAG_MUTABLE or FLAG_UPDATE_CURRENT else FLAG_UPDATE_CURRENT
    val intent = Intent(context, LocationBroadcastReceiver::class.java)
        .apply { action = "com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES" }
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every start and stop
    // call.
    return PendingIntent.getBroadcast(context, 0, intent, pendingFlag)
}

/**
 * The interval goes to the Builder in milliseconds, and the accuracy code is turned into a
 * priority by mapLocationPriority.
 */
private fun createLocationRequest(accuracy: Int, interval: Int): LocationRequest =
    LocationRequest.Builder(secondsToMillis(interval).toLong())
        .setPriority(mapLocationPriority(accuracy))
        .build()

/**
 * For example, 60 seconds becomes 60000 milliseconds.
 */
private fun secondsToMillis(interval: Int) = interval * 1000
