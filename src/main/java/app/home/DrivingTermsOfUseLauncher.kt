package app.home

import lifecycle.CreateObserver
import lifecycle.LifecycleOwner

import android.content.Context
import android.content.Intent

import result.ActivityResultLauncher
import result.ThirdPartyLoginCallback
import result.ResultRegistry

import contract.PermissionRequestContract

import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingTermsOfUseActivity

class DrivingTermsOfUseLauncher(
    private val registry: ResultRegistry,
    private val callback: ThirdPartyLoginCallback,
) : CreateObserver {
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * Registration must happen in onCreate, before the owner starts; launching earlier throws
     * because the lateinit is unset.
     */
    override fun onCreate(owner: LifecycleOwner) {
        startForResult = registry.register(
            "DRIVING_TERMS_OF_USE",
            owner,
            PermissionRequestContract(),
            callback,
        )
    }

    /**
     * Fails with an uninitialized-property error if called before onCreate has run.
     */
    fun launchTermsOfUse(context: Context) {
        startForResult.launch(Intent(context, DrivingTermsOfUseActivity::class.java))
    }
}
