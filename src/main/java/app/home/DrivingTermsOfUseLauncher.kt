/*
 * Registers a start-for-result launcher for the driving terms of use screen when its lifecycle
 * owner is created, then opens that screen on request and passes the returned ActivityResult to
 * the supplied callback. The launcher must be added as an observer of the owner's lifecycle before
 * launchTermsOfUse is called.
 */
package app.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry

import androidx.activity.result.contract.ActivityResultContracts

import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingTermsOfUseActivity

class DrivingTermsOfUseLauncher(
    private val registry: ActivityResultRegistry,
    private val callback: ActivityResultCallback<ActivityResult>,
) : DefaultLifecycleObserver {
    /**
     * Set only in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        startForResult = registry.register(
            "DRIVING_TERMS_OF_USE",
            owner,
            ActivityResultContracts.StartActivityForResult(),
            callback,
        )
    }

    fun launchTermsOfUse(context: Context) {
        startForResult.launch(Intent(context, DrivingTermsOfUseActivity::class.java))
    }
}
