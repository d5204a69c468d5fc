/*
 * Single-method callback; every call carries one non-null Location.
 */
package listener

import android.location.Location

/** Told of each position recorded during a drive (DrivingDiagnosisManager.locationListener). */
interface LocationListener {
    fun locationCallback(location: Location)
}
