package jp.co.valvilio.carlifeapp.home.ui.main

import actions.ActionState
import android.content.Intent
import android.os.Bundle
import android.view.View
import coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import dates.parseHour
import app.home.DrivingPermissionHandler
import app.home.DrivingTermsOfUseLauncher
import app.home.HeaderState
import app.home.HomeActionListener
import jp.co.valvilio.carlifeapp.galdera.OSDrivingPermissionStatus
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageAttributeValue
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import logging.ErrorLogger
import org.joda.time.DateTime
import scopes.lifecycleScope
import showcase.ScrollableBehavior
import showcase.isDrivingRuleShowcase02Current
import showcase.isDrivingRuleShowcaseCurrent
import showcase.isInitialInstallUserCurrent
import tabs.SelectedTabRefreshable
import app.deeplink.ActivityResultQueue
import app.deeplink.DrivingDialogs
import util.isLocationServiceEnabled
import util.isNotificationEnabled
import util.setIfChanged

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), HomeActionListener, ActionState, SelectedTabRefreshable,
    HeaderState,
    ScrollableBehavior {

    private val dialogHelper = ActivityResultQueue()
    private var drivingPermissionCallback: DrivingPermissionHandler? = null
    private lateinit var homeDrivingTermsOfUseActivityLifecycleObserver: DrivingTermsOfUseLauncher

    companion object {
        /**
         * The flag is stored under "FROM_PUSH_REMINDER_NOTIFICATION" so the fragment can read it
         * from its arguments after recreation.
         */
        fun newInstance(fromPushReminderNotification: Boolean): HomeFragment {
            return HomeFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable(
                        "FROM_PUSH_REMINDER_NOTIFICATION", fromPushReminderNotification
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets timer and dismissed state on each resume; setIfChanged avoids repeated
        // notifications when values already match.
        viewModel.timerRunning.setIfChanged(false)
        viewModel.dismissedFlag.setIfChanged(true)
        lifecycleScope.launch {
            val remoteConfigManager = RemoteConfigManager()
            remoteConfigManager.sync(
                requireActivity(),
                RemoteConfigSyncListener(this@HomeFragment)
            )
        }

        viewModel.completeDrivingTask {
            val pushReminderSettingListDataJson =
                GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.getAsString(
                    requireContext(),
                    null
                )
            // A null stored value parses "" and so fails rather than giving null; both a failure
            // and a null result give false, and the same value is also pushed to the view model.
            val pushReminderSettingListDataActivationFlag = runCatching {
                viewModel.moshi.adapter(PushReminderSettingListData::class.java)
                    .fromJson(pushReminderSettingListDataJson ?: "")
            }.onSuccess { pushReminderSettingListData ->
                viewModel.setActiveFlag(pushReminderSettingListData?.isActivated() ?: false)
            }.onFailure {
                viewModel.setActiveFlag(false)
                ErrorLogger.logError(it)
            }.getOrNull()?.isActivated() ?: false
            // Home screen events are skipped while either driving rule showcase is current.
            if (!requireContext().isDrivingRuleShowcaseCurrent()
                && !requireContext().isDrivingRuleShowcase02Current()
            ) {
                RakutenInAppMessageParameters.SHOW_HOME_SCREEN.logEvent(
                    DateTime.now().parseHour()
                )
                // SET CURRENT SETTING VALUE
                if (!requireContext().isNotificationEnabled()) {
                    val onProperties: MutableList<RakutenInAppMessageAttributeValue> =
                        mutableListOf()
                    if (GalderaSharedPreferences.EXPIRY_DAY_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        )
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.MYCAR_EXPIRATION_DATE)
                    }
                    if (GalderaSharedPreferences.CAMPAIGN_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        )
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.CARAPP_ANNOUNCEMENT_ON)
                    }
                    if (GalderaSharedPreferences.POINT_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        )
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.DRIVE_POINT_ON)
                    }
                    // The reminder flag is only on when the stored preference allows it and the
                    // saved reminder list parsed as activated; a missing or unparsable list counts
                    // as off.
                    if (GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE.getAsBoolean(
                            requireContext(), true
                        ) && pushReminderSettingListDataActivationFlag
                    ) {
                        onProperties.add(RakutenInAppMessageAttributeValue.DRIVE_REMINDER_ON)
                    }

                    // An empty list means every push type is off, so no event is sent.
                    if (onProperties.isNotEmpty()) {
                        RakutenInAppMessageParameters.OS_PUSH_SETTING_OFF.logEvent(onProperties)
                    }
                }
            }
            // Data is only reloaded when no driving button action is in progress.
            if (viewModel.drivingBtnProgress == HomeDrivingBtnProgress.NOTHING) {
                dataAsync()
            }
            loadLocalDrivingStatus()
            // A return from the OS location settings screen is handled only once, since the status
            // is reset to NOTHING before acting on it.
            when (viewModel.permissionStatus) {
                OSDrivingPermissionStatus.SCREEN_TO_OS_LOCATION_SETTING -> {
                    viewModel.setPermissionStatus(OSDrivingPermissionStatus.NOTHING)
                    // The follow-up flow is only queued when location services are now on and the
                    // host is a SideMenuActivity; otherwise the driving button is enabled again.
                    if (requireContext().isLocationServiceEnabled()
                        && activity is SideMenuActivity
                    ) {
                        dialogHelper.launch(Unit, CallbackResultForwarder(this))
                    } else {
                        viewModel.activateDrivingButton()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launcher uses the activity's result registry and is added as a lifecycle observer so
        // the terms result reaches handleTermsResult.
        homeDrivingTermsOfUseActivityLifecycleObserver = DrivingTermsOfUseLauncher(
            requireActivity().activityResultRegistry,
            { result -> handleTermsResult(this, result) }
        )
        lifecycle.addObserver(homeDrivingTermsOfUseActivityLifecycleObserver)

        val isFirstInstall = requireContext().isInitialInstallUserCurrent()

        AdjustEvents.INITIAL_STARTUP.trackEvent()
        RakutenInAppMessageParameters.IS_FIRST_OPEN.logEvent(isFirstInstall)

        // First install users get the initial install version saved as "3.2.6"; the first open
        // event above is logged before this write.
        if (isFirstInstall) {
            GalderaSharedPreferences.INITIAL_INSTALL_USER_VERSION.putAsString(
                requireContext(),
                "3.2.6"
            )
        }
    }

    override fun retryApiConnect() {
        dataAsync()
    }

    fun showRewardOpenPortalFailedDialog() {
        // Showing the dialog can throw when the fragment manager is not usable; the error is
        // logged instead of crashing.
        runCatching {
            DrivingDialogs.showCheckInNoticeDialog(parentFragmentManager)
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }


    /**
     * Starting any activity while no driving action is in progress clears the pending API event;
     * the button progress is always reset to NOTHING.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        if (viewModel.drivingBtnProgress == HomeDrivingBtnProgress.NOTHING) {
            viewModel.setApiEvent(HomeApiEvent.NOTHING)
        }
        viewModel.setDrivingBtnProgress(HomeDrivingBtnProgress.NOTHING)
    }
}
