/*
 * Extension that starts a login or SDK screen for a result, choosing the activity result registry
 * or the older request-code route.
 */
package launch

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts

/** Receives the result of a login or SDK screen opened with [launchLogin]. */
typealias ThirdPartyLoginCallback = ActivityResultCallback<ActivityResult>

/**
 * Opens [intent] for a result: through the activity's result registry under [page] when a
 * [callback] is given and the activity has one, otherwise with [requestCode].
 */
fun Activity.launchLogin(
    intent: Intent,
    requestCode: Int,
    page: String,
    callback: ThirdPartyLoginCallback? = null,
) {
    // Both conditions must hold; a plain Activity takes the requestCode path even when a callback
    // is given, so its result arrives through onActivityResult and the callback is never called.
    if (callback != null && this is ComponentActivity) {
        // Registering without a lifecycle owner is allowed after onStart; the registration lasts
        // until unregister is called on the launcher.
        activityResultRegistry
            .register(page, ActivityResultContracts.StartActivityForResult(), callback)
            .launch(intent)
    } else {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }
}
