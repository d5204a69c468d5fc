/*
 * Hosts the driving map screen. It builds a data-bound layout with a side menu, adds a
 * DrivingMapFragment on first creation, and reacts to the login and session-sync callbacks it
 * overrides. If a session sync fails while the fragment's view model is in END_DRIVING_CHECK,
 * END_DRIVING or PUT_ERROR_LOG, that status is parked in pendingApiStatus and a login is started.
 * loginSuccess then hands the parked status back, and loginFailed drops it. Each callback finds
 * the fragment by scanning supportFragmentManager, and analytics are sent on resume and on the
 * header-home tap.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.databinding.DrivingMapBinding
import androidx.lifecycle.lifecycleScope
import logging.ErrorLogger
import app.util3.login
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapApiStatus
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapFragment

class DrivingMapActivity : Hilt_DrivingMapActivity() {
    /**
     * Holds the API status that was set aside while a re-login runs; NOTHING means none is
     * pending.
     */
    private var pendingApiStatus = DrivingMapApiStatus.NOTHING

    private fun closeDrawerOnNavClick(binder: DrivingMapBinding, view: View) {
        binder.drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * Analytics errors are caught and logged, so super.promoteOsPushAndReview still runs.
     */
    override fun promoteOsPushAndReview() {
        try {
            galdeRaViewModel.logFirebaseActionEvent(ActionEvents.TAP_DRIVE_MAP_HEADER_HOME)
            // Track click event
            galdeRaViewModel.trackClickEvent(ActionEvents.TAP_DRIVE_MAP_HEADER_HOME)
        } catch (e: Throwable) {
            ErrorLogger.instance.logError(e)
        }
        super.promoteOsPushAndReview()
    }

    /**
     * Calls to finishActivity leave this activity running.
     */
    override fun finishActivity() {
        // do nothing
    }

    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)
        // Clears any parked status so a later loginSuccess does not restore an old one.
        pendingApiStatus = DrivingMapApiStatus.NOTHING
        var fragment: DrivingMapFragment? = null
        try {
            // If no DrivingMapFragment is present, casting the null result throws. The catch logs
            // it and fragment stays null, so the fragment steps below are skipped.
            fragment = supportFragmentManager.fragments.firstOrNull { it is DrivingMapFragment } as DrivingMapFragment
        } catch (e: Throwable) {
            ErrorLogger.instance.logError(e)
        }

        // Login-completed is still set to true on failure. The exception is then mapped to an
        // IDSDKErrorCodes value for handleIdSdkError.
        fragment?.viewModel?.setLoginCompleted(true)
        handleIdSdkError(IDSDKErrorCodes.fromException(exception))
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        super.loginSessionDataSyncFailed(exception)
        var fragment: DrivingMapFragment? = null
        try {
            fragment = supportFragmentManager.fragments.firstOrNull { it is DrivingMapFragment } as DrivingMapFragment
        } catch (e: Throwable) {
            ErrorLogger.instance.logError(e)
        }

        fragment?.let {
            // Runs on the main thread through lifecycleScope, so it is cancelled if the activity
            // is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                it.viewModel.getSessionSynced().setValue(false)
            }

            // Example: with END_DRIVING, pendingApiStatus becomes END_DRIVING, the view model is
            // reset to NOTHING, the drive indicator is turned on and login starts. Any other
            // status changes nothing here.
            when (it.viewModel.getApiStatus()) {
                DrivingMapApiStatus.END_DRIVING_CHECK,
                DrivingMapApiStatus.END_DRIVING,
                DrivingMapApiStatus.PUT_ERROR_LOG -> {
                    pendingApiStatus = it.viewModel.getApiStatus()
                    it.viewModel.setApiStatus(DrivingMapApiStatus.NOTHING)

                    galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.DRIVE_INDICATOR_ON

                    login(this, this)
                }
                else -> Unit
            }
        }
    }

    override fun loginSessionDataSyncSuccess() {
        super.loginSessionDataSyncSuccess()
        var fragment: DrivingMapFragment? = null
        try {
            fragment = supportFragmentManager.fragments.firstOrNull { it is DrivingMapFragment } as DrivingMapFragment
        } catch (e: Throwable) {
            ErrorLogger.instance.logError(e)
        }

        fragment?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                it.viewModel.getSessionSynced().setValue(true)
            }
        }
    }

    override fun loginSuccess() {
        super.loginSuccess()
        var fragment: DrivingMapFragment? = null
        try {
            fragment = supportFragmentManager.fragments.firstOrNull { it is DrivingMapFragment } as DrivingMapFragment
        } catch (e: Throwable) {
            ErrorLogger.instance.logError(e)
        }

        fragment?.let {
            // Example: if END_DRIVING was parked, the view model gets END_DRIVING back. If nothing
            // was parked, it gets NOTHING, and the coroutine below sets login-completed.
            it.viewModel.setApiStatus(pendingApiStatus)
            pendingApiStatus = DrivingMapApiStatus.NOTHING

            lifecycleScope.launch(Dispatchers.Main) {
                when (it.viewModel.getApiStatus()) {
                    DrivingMapApiStatus.NOTHING -> it.viewModel.setLoginCompleted(true)
                    else -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DrivingMapBinding>(this, R.layout.driving_map_activity)
        binding.setViewModel(this)

        setupSideMenu(binding.toolbar, binding.drawer, binding.navigationView, binding.menuList)

        binding.toolbar.setNavigationOnClickListener { closeDrawerOnNavClick(binding, it) }

        // On recreation the fragment manager restores the existing fragment, so the replace runs
        // only on a fresh start. The start-driving extra defaults to false.
        if(savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.main_content,
                DrivingMapFragment
                    .newInstance(intent.getBooleanExtra("DRIVING_MAP_START_DRIVING", false))
            ).commit()
        }
        
        ProgressDialogController.registerForActivity(this)
    }

    /**
     * Runs on every resume, so each return to this screen records the DRIVE / DRIVE_MAP content
     * group view through both the log and track calls.
     */
    override fun onResume() {
        super.onResume()
        // Track Drive map page content group view
        galdeRaViewModel.logContentGroupView(
                ContentGroupViewEventValues.DRIVE,
                ViewEventValues.DRIVE_MAP
        )
        galdeRaViewModel.trackContentGroupView(
            ContentGroupViewEventValues.DRIVE,
            ViewEventValues.DRIVE_MAP
        )
    }
}
