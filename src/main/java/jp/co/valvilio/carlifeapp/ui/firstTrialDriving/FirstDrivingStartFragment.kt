/*
 * Shows the first-trial-driving start screen with two choices. Start driving requests location
 * permission through a launcher and, on success, opens HomeActivity with the START_DRIVING action.
 * Not now shows a close-confirmation dialog whose confirm and cancel results come back through
 * fragment result listeners: confirm opens HomeActivity the same way, and cancel finishes the host
 * activity. Each resume logs view events and each tap logs action events through the navigation
 * view model, and navigation failures are caught and logged.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.databinding.FragmentFirstDrivingStartBinding
import app.deeplink.createLocationPermissionLauncher
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragmentViewModel
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.home.ui.main.HomeStartUpAction
import logging.ErrorLogger

@AndroidEntryPoint
class FirstDrivingStartFragment : Hilt_FirstDrivingStartFragment() {

    val rakutenCarNavigationFragmentViewModel: RakutenCarNavigationFragmentViewModel by viewModels()

    /**
     * Stays null until onCreateView, so every access goes through safe calls.
     */
    private var binding: FragmentFirstDrivingStartBinding? = null
    /**
     * Built as a field initializer, so it exists before any click can call launch.
     */
    private val callbackDispatcher = createLocationPermissionLauncher()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFirstDrivingStartBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle stops data-bound updates once the view is destroyed, even
        // while the fragment itself lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These keys are plain strings and must match exactly the keys the confirmation dialog
        // sets for its buttons.
        setFragmentResultListener(
            "FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CONFIRM_BUTTON_CLICK"
        ) { _, _ ->
            runCatching {
                // requireActivity throws if the fragment is detached, and runCatching turns that
                // into a logged error.
                with(requireActivity()) {
                    startActivity(
                        Intent(
                            this,
                            HomeActivity::class.java
                        ).apply {
                            this.putExtra(
                                "HOME_START_ACTION",
                                HomeStartUpAction.START_DRIVING
                            )
                        }
                    )
                }
            }.onFailure {
                ErrorLogger.logError(it)
            }
        }

        setFragmentResultListener(
            "FIRST_TRIAL_DRIVING_CLOSE_CONFIRMATION_DIALOG_CANCEL_BUTTON_CLICK"
        ) { _, _ ->
            runCatching {
                // Cancel closes the whole start flow by finishing the host activity.
                requireActivity().finish()
            }.onFailure {
                ErrorLogger.logError(it)
            }
        }

        binding?.startDrivingButton?.setOnClickListener {
            onStartDrivingClick(it)
        }
        binding?.notNowButton?.setOnClickListener {
            onNotNowClick(it)
        }
    }

    /**
     * Runs on every resume, not just the first display, so returning to this screen logs the view
     * again to both loggers.
     */
    override fun onResume() {
        super.onResume()
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
            ViewEventValues.FIRST_TRIAL_DRIVING_START_PAGE
        )
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.FIRST_TRIAL_DRIVING,
            ViewEventValues.FIRST_TRIAL_DRIVING_START_PAGE
        )
    }

    private fun onStartDrivingClick(view: View) {
        val actionEvent = ActionEvents.TAP_FIRST_CP_DRIVE_START

        rakutenCarNavigationFragmentViewModel.apply {
            logFirebaseActionName(actionEvent)
            logClickTarget(actionEvent)
        }
        // Only a SUCCESS result navigates; any other result ends the callback without action.
        callbackDispatcher.launch(Unit) {
            when (it) {
                CommonCallbackResult.SUCCESS -> {
                    runCatching {
                        // The permission callback can fire after the fragment has detached, in
                        // which case requireContext throws and the error is logged.
                        startActivity(
                            Intent(
                                requireContext(),
                                HomeActivity::class.java
                            ).apply {
                                this.putExtra(
                                    "HOME_START_ACTION",
                                    HomeStartUpAction.START_DRIVING
                                )
                            }
                        )
                    }.onFailure {
                        ErrorLogger.logError(it)
                    }
                }
                else -> return@launch
            }
        }
    }

    private fun onNotNowClick(view: View) {
        val confirmationDialog = FirstTrialDrivingCloseConfirmationDialog.Factory()
            .create(
                FirstTrialDrivingCloseConfirmationDialogMode.FIRST_TRIAL_DRIVING
            )
        runCatching {
            // Analytics are logged after show, so a failure in show skips the tap event.
            confirmationDialog.show(requireActivity().supportFragmentManager, null)
            val actionEvent = ActionEvents.TAP_FIRST_CP_DRIVE_NOTNOW2

            rakutenCarNavigationFragmentViewModel.apply {
                logFirebaseActionName(actionEvent)
                logClickTarget(actionEvent)
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }
}
