/*
 * Entry point of the check-in flow after a location permission request. Only when both fine and
 * coarse location are currently granted does it launch MissionCheckCoroutine. Otherwise it
 * dismisses the progress dialog.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import jp.co.valvilio.carlifeapp.shop.ShopAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the location permission request result: starts the mission check when both
 * location permissions are granted, otherwise dismisses the progress dialog.
 */
class PermissionResultCallback(
    private val activity: GasStationDetailActivity
) {
    fun handlePermissionResult(permissions: Map<*, *>) {
        // Decides from the current grant state, not from the result map. For example, granting
        // only approximate location leaves fine location denied and takes the else branch.
        if (
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A new scope on Dispatchers.IO runs the suspending mission fetch off the calling
            // thread.
            CoroutineScope(Dispatchers.IO).launch {
                MissionCheckCoroutine(activity).run()
            }
        } else {
            activity.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
        }
    }
}
