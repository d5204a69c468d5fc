/*
 * Location helpers for an activity or context. checkLocationPermission turns the fine and coarse
 * grant states into a LocationPermissionRequirement. ensureLocationPermission first checks that
 * the location service is on, then picks a dialog from that value. getMetaDataValue reads one
 * manifest meta-data entry as text, using different code paths from API 33 up and below it. The
 * object holds no state.
 */
package app.deeplink

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult
import jp.co.valvilio.carlifeapp.common.ManifestValueTypes
import jp.co.valvilio.carlifeapp.data.LocationPermissionRequirement

/**
 * The extension functions declared here need this object as their receiver, so callers must have
 * it in scope, for example through with(LocationPermissions).
 */
object LocationPermissions {

    /**
     * Determines which location permissions are still missing.
     *
     * @param appCompatActivity Activity used for the permission checks
     */
    fun checkLocationPermission(appCompatActivity: AppCompatActivity): LocationPermissionRequirement {
        val fineCheck = ContextCompat.checkSelfPermission(
            appCompatActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Fine granted skips the coarse check and falls through to the final check, which then
        // returns GET_ALL_LOCATION_PERMISSION.
        val isPreciseLocationEnabled = fineCheck == PackageManager.PERMISSION_GRANTED

        if (!isPreciseLocationEnabled) {
            val coarseCheck = ContextCompat.checkSelfPermission(
                appCompatActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // Coarse without fine counts as only-precise-missing just on API 31 and up. Example:
            // fine denied and coarse granted on SDK 33 gives ONLY_PRECISE_LOCATION_PERMISSION. The
            // same grants on SDK 30 fall through and give GET_ALL_LOCATION_PERMISSION.
            if (coarseCheck == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return LocationPermissionRequirement.ONLY_PRECISE_LOCATION_PERMISSION
            }
        }

        // Either grant alone is enough here; only when both are denied is
        // NO_ANY_LOCATION_PERMISSION returned.
        return if (ContextCompat.checkSelfPermission(
                appCompatActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                appCompatActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationPermissionRequirement.GET_ALL_LOCATION_PERMISSION
        } else {
            LocationPermissionRequirement.NO_ANY_LOCATION_PERMISSION
        }
    }

    /**
     * Get AndroidManifest meta-data value
     *
     * @param param Meta-data key
     * @param type Value type (FLOAT or STRING)
     * @return String representation of the value
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun Context.getMetaDataValue(
        param: String,
        type: ManifestValueTypes
    ): String {
        // From API 33 the ApplicationInfoFlags overload is used and every failure is turned into a
        // fallback text.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (type) {
                ManifestValueTypes.FLOAT -> {
                    try {
                        val packageManager: PackageManager = packageManager
                        val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                        )
                        // If the app has no meta-data, the assignment to the non-null Bundle
                        // throws and the catch returns "0".
                        val metaData: Bundle = applicationInfo.metaData
                        // A missing key gives 0.0f, so the text is "0.0", which differs from the
                        // "0" returned when the lookup throws.
                        metaData.getFloat(param).toString()
                    } catch (th: Throwable) {
                        "0"
                    }
                }

                ManifestValueTypes.STRING -> {
                    try {
                        val packageManager: PackageManager = packageManager
                        val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                        )
                        val metaData: Bundle = applicationInfo.metaData
                        val value: String? = metaData.getString(param)
                        // A missing key gives null, which toString turns into the text "null", not
                        // the empty string.
                        value.toString()
                    } catch (th: Throwable) {
                        ""
                    }
                }

                else -> ""
            }
        } else {
            // Below API 33 nothing is caught, so NameNotFoundException (as declared by @Throws) or
            // a missing meta-data Bundle reaches the caller. A missing key again gives "null".
            @Suppress("DEPRECATION")
            val value: Any? = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData
                .get(param)
            value.toString()
        }
    }

    /**
     * Ensure location permission (requests if needed)
     *
     * @param result Receives the dialog click result
     * @return The dialog shown for the permission request, or null
     */
    fun AppCompatActivity.ensureLocationPermission(
        result: (CommonDialogClickResult) -> Unit
    ): AlertDialog? {
        // Check if location service is enabled
        if (!isLocationServiceEnabled()) {
            // Returns null at once; result is called only later, through this callback.
            showLocationDialogAsync {
                result(it)
            }
            return null
        }

        // Check current permission status
        return when (checkLocationPermission(this)) {
            // Both dialog branches return what the dialog function returns.
            // GET_ALL_LOCATION_PERMISSION falls to the else branch, which returns null without
            // calling result.
            LocationPermissionRequirement.ONLY_PRECISE_LOCATION_PERMISSION -> {
                // Only coarse location, need fine
                showPreciseLocationDialog(result = result)
            }

            LocationPermissionRequirement.NO_ANY_LOCATION_PERMISSION -> {
                // No permissions, request all
                showLocationDialog(result = result)
            }

            else -> null
        }
    }

    /**
     * Shows the resource text for the short toast duration.
     */
    fun Context.showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }
}
