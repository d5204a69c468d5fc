/*
 * Runs the drive log screen: it sets up the layout, side menu and toolbar buttons, and on a fresh
 * start puts CarDriveLogListFragment into the container. When login succeeds, it calls
 * syncSession, and on a successful sync it walks the hosted fragments and reloads their membership
 * and driving-log data. Each resume sends a content-group view event. Every call to finish opens
 * the home view first.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList

import app.deeplink.openShowcaseDriving
import app.deeplink.openHomeView
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import app.databinding.DriveLogListBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListContentsFragment
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListFragment
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.LoginStatus
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import kotlinx.coroutines.launch
import logging.ErrorLogger
import galdera.drivelog.list.LoginStatusViewModel
import app.util2.isFirstMenuDrivingLogCurrent
import app.util3.syncSession

class CarDriveLogListActivity : CarDriveLogListActivityBase() {

    /**
     * Both login outcomes reset its loginStatus to NOTHING before the base class handles the
     * result.
     */
    val viewModel: LoginStatusViewModel by viewModels()

    override fun finish() {
        // Opens the home view before the real finish, so any call to finish leads back to home.
        this.openHomeView()
        super.finish()
    }

    override fun loginFailed(exception: Exception) {
        viewModel.loginStatus = LoginStatus.NOTHING
        super.loginFailed(exception)
    }

    override fun loginSuccess() {
        viewModel.loginStatus = LoginStatus.NOTHING
        super.loginSuccess()

        // Runs in the activity's lifecycleScope, so the sync is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            val activity = this@CarDriveLogListActivity
            syncSession(activity, object : IDSDKDataSource.SessionResultCallBack {

                override fun loginSessionDataSyncFailed(exception: Exception) {
                    // A failed sync is only logged, and no fragment data is reloaded.
                    ErrorLogger.log(exception)
                }

                override fun loginSessionDataSyncSuccess() {
                    // Each top-level fragment gets its own coroutine in its own lifecycleScope, so
                    // a fragment destroyed mid-reload cancels only its own work.
                    val currentFragments = supportFragmentManager.fragments
                    currentFragments.forEach { currentFragment ->
                        currentFragment.lifecycleScope.launch {
                            // runCatching keeps an exception in one fragment's reload from
                            // reaching the others; it is only logged.
                            runCatching {
                                // CarDriveLogListContentsFragment is searched among child
                                // fragments, because it sits inside a top-level fragment rather
                                // than directly in the activity.
                                currentFragment.childFragmentManager.fragments.forEach { childFragment ->
                                    when (childFragment) {
                                        is CarDriveLogListContentsFragment -> {
                                            childFragment.viewModel.loadDrivingLog()
                                        }
                                    }
                                }
                                // The top-level list fragment reloads membership data after its
                                // children have started reloading the driving log.
                                when (currentFragment) {
                                    is CarDriveLogListFragment -> {
                                        currentFragment.viewModel.loadMemberShipData()
                                    }
                                }
                            }.onFailure {
                                ErrorLogger.log(it)
                            }
                        }

                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<DriveLogListBinding>(this, R.layout.car_drive_log_list_activity)

        // first menu drivingLog update
        if (isFirstMenuDrivingLogCurrent()) {
            // Stores a fixed version string under FIRST_MENU_DRIVING_LOG_VERSION, but only when
            // isFirstMenuDrivingLogCurrent returns true.
            GalderaSharedPreferences.FIRST_MENU_DRIVING_LOG_VERSION.putAsString(this, "3.2.6")
        }

        setupSideMenu(binding.carDriveLogListActivityV1, binding.drawerLayout, binding.carDriveLogListActivityV5, binding.carDriveLogListActivityV6)

        binding.carDriveLogListActivityV1.setNavigationOnClickListener {
            onNavigationClicked(binding)
        }

        binding.carDriveLogListActivityV2.setOnClickListener {
            onHomeButtonClicked()
        }

        // Only on first creation; after recreation the FragmentManager restores its fragments, and
        // replacing again would add a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace<CarDriveLogListFragment>(R.id.container)
                setReorderingAllowed(true)
                addToBackStack(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The same DRIVE / DRIVE_LOG pair is sent to both logContentGroupView and
        // trackContentGroupView on every resume.
        val values = Pair(ContentGroupViewEventValues.DRIVE, ViewEventValues.DRIVE_LOG)
        galdeRaViewModel.logContentGroupView(values.first, values.second)
        galdeRaViewModel.trackContentGroupView(values.first, values.second)
    }

    private fun onNavigationClicked(binding: DriveLogListBinding) {
        // The navigation icon only closes the start-side drawer.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Handles the click event for the home button.
     *
     * This function logs a click event, then opens the showcase driving screen with specific
     * push notification and review dialog parameters.
     */
    private fun onHomeButtonClicked() {
        // Analytics errors are caught and logged, so navigation below still runs when logging or
        // tracking throws.
        runCatching {
            val event = ActionEvents.TAP_DRIVE_HISTORY_HEADER_HOME
            galdeRaViewModel.logFirebaseActionEvent(event)
            galdeRaViewModel.trackClickEvent(event)
        }.onFailure {
            ErrorLogger.log(it)
        }
        // Always opens the showcase driving screen with both promotion flags, whatever the
        // analytics outcome.
        this.openShowcaseDriving(listOf(
                IntentParameterTag.PROMOTE_OS_PUSH_NOTIFICATION, IntentParameterTag.PROMOTE_REVIEW_DIALOG
            )
        )
    }

}
