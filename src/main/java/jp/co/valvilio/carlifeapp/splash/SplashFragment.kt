/*
 * Runs the splash screen's startup flow and picks the first real screen to open. View creation
 * logs app-update and push-permission events and fills in first-install defaults in preferences.
 * Each resume starts a remote config sync with this fragment as its listener. Success reloads the
 * view model's config and may start an immediate in-app update. Otherwise, and on sync failure, a
 * background root check either shows the host's error dialog or opens the next activity and
 * finishes the host.
 */
package jp.co.valvilio.carlifeapp.splash

import app.databinding.AbstractVersionBinding
import app.deeplink.isNotificationEnabled
import app.util2.isEventAppUpdateVersionCurrent
import app.util2.isInitialInstallUserCurrent
import app.util2.isPushSettingTutorialCurrent
import app.util3.VersionComparator
import logging.ErrorLogger
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import root.RootDetector
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData
import jp.co.valvilio.carlifeapp.domain.FirstDrivingCampaign
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigSyncResultListener
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingActivity
import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.DialogHelper
import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment(), RemoteConfigSyncResultListener {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractVersionBinding

    /**
     * Scoped to this fragment; supplies configData, which navigation reads, the moshi instance and
     * loadData.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from the superclass is discarded; the binding root returned below is what the
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = AbstractVersionBinding.inflate(LayoutInflater.from(activity), container, false)

        // Each startup step has its own try block, so a failure in one is only logged and cannot
        // stop the later steps or view creation.
        try {
            if (requireContext().isEventAppUpdateVersionCurrent()) {
                // If nothing is stored, the preference default and the elvis fallback both yield
                // PREVIOUS_VERSION_NAME, so the event then carries "3.2.0".
                val previousVersionName =
                    GalderaSharedPreferences.EVENT_APP_UPDATE_APP_PREVIOUS_VERSION_NAME.getAsString(
                        requireContext(),
                        PREVIOUS_VERSION_NAME
                    ) ?: PREVIOUS_VERSION_NAME
                rakutenCarNavigationFragmentViewModel.logFirebaseConversionParam(
                    ConversionEvents.APP_UPDATE_CUSTOM,
                    CustomParams.PREVIOUS_APP_VERSION_CUSTOM,
                    previousVersionName
                )
                // The event is logged before this write, so it always reports the value read above
                // rather than the one written here.
                GalderaSharedPreferences.EVENT_APP_UPDATE_APP_PREVIOUS_VERSION_NAME.putAsString(
                    requireContext(),
                    "3.6.0"
                )
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        try {
            // Kotlin's infix `and` does not short-circuit, so both checks run even when the first
            // is false.
            if (requireContext().isPushSettingTutorialCurrent()
                and requireContext().isNotificationEnabled()
            ) {
                // The same authorization is reported three ways: a Firebase conversion parameter
                // with the enum's string value, the event repository with the enum itself, and a
                // user property.
                rakutenCarNavigationFragmentViewModel.logFirebaseConversionParam(
                    ConversionEvents.PUSH_NOTIFICATION_AUTHORIZED,
                    CustomParams.OPERATION_TYPE,
                    ConversionEventValues.ALLOW.value
                )
                rakutenCarNavigationFragmentViewModel.ratEventRepository.conversionEvent(
                    ConversionEvents.PUSH_NOTIFICATION_AUTHORIZED,
                    CustomParams.OPERATION_TYPE,
                    ConversionEventValues.ALLOW
                )
                rakutenCarNavigationFragmentViewModel.setUserProperty(
                    FirebaseUserProperties.OS_PERMISSION,
                    "ALLOW_OS_PUSH"
                )
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        // Keeps the config LiveData active while the view exists
        viewModel.configData.observe(viewLifecycleOwner) {
        }

        try {
            // Defaults below are written only where nothing is stored yet, so later launches keep
            // existing values.
            if (requireContext().isInitialInstallUserCurrent()) {
                // With no saved campaign, a fresh default object is used and then saved once a
                // launch date is filled in.
                val campaign = DialogHelper.loadCampaign(requireContext())
                    ?: FirstDrivingCampaign()
                if (campaign.firstLaunchDate == null) {
                    try {
                        // Formats the current local date as year/month/day; the inner try means a
                        // failed save still lets the reminder defaults run.
                        campaign.firstLaunchDate = LocalDate.now().toString("yyyy/MM/dd")
                        DialogHelper.saveCampaign(requireContext(), campaign)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }

                val pushReminderPref = GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS
                    .getAsString(requireContext(), null)
                // Both null and an empty string count as unset, so an empty stored value is also
                // replaced with defaults.
                if (pushReminderPref.isNullOrEmpty()) {
                    val listData = PushReminderSettingListData()
                    listData.setDefaultData()
                    try {
                        // If serialization or the write fails, the preference stays unset and the
                        // next launch for an initial-install user tries again.
                        val moshiJson = viewModel.moshi
                            .adapter(PushReminderSettingListData::class.java)
                            .toJson(listData)
                        GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS
                            .putAsString(requireContext(), moshiJson)
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        return binding.root
    }

    /**
     * Branch order in the `when` sets priority: the push tutorial beats the promotion page, and
     * HomeActivity is the fallback.
     */
    private fun startNextActivity() {
        // Uses the Main dispatcher so starting the activity and finishing the host run on the main
        // thread, even when called from the background root check.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val campaign = DialogHelper.loadCampaign(requireContext())
                    ?: FirstDrivingCampaign()

                val nextActivity = when {
                    // The opposite case of the logging block in onCreateView: the tutorial flag is
                    // current but notifications are still off.
                    requireContext().isPushSettingTutorialCurrent() &&
                            !requireContext().isNotificationEnabled() ->
                        TutorialPushSettingActivity::class.java

                    // The campaign check gets the remote displayCondition, which is null if
                    // configData has no value yet, and the promotion also needs no stored driving
                    // route id.
                    requireContext().isInitialInstallUserCurrent() &&
                            campaign.isNeedShowFirstDrivingPromotionPage(
                                viewModel.configData.value?.displayCondition
                            ) &&
                            GalderaSharedPreferences.DRIVING_ROUTE_ID
                                .getAsString(requireContext(), null)
                                .isNullOrEmpty() ->
                        FirstDrivingPromotionActivity::class.java

                    // The same promotion test for users without the initial-install flag.
                    !requireContext().isInitialInstallUserCurrent() &&
                            campaign.isNeedShowFirstDrivingPromotionPage(
                                viewModel.configData.value?.displayCondition
                            ) &&
                            GalderaSharedPreferences.DRIVING_ROUTE_ID
                                .getAsString(requireContext(), null)
                                .isNullOrEmpty() ->
                        FirstDrivingPromotionActivity::class.java

                    else -> HomeActivity::class.java
                }
                startActivity(Intent(requireContext(), nextActivity))
                // Finishing the host removes the splash from the back stack, so Back does not
                // return to it.
                requireActivity().finish()
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * Runs root detection on the Default dispatcher, keeping it off the main thread.
     */
    fun checkRootThenProceed() {
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val rooted = RootDetector(requireContext()).isRooted()
                if (rooted) {
                    // On a rooted device, the alert value is "root_device" and the host's dialog
                    // is shown instead of navigating. A host that is not SplashActivity throws
                    // ClassCastException, which is caught and logged.
                    rakutenCarNavigationFragmentViewModel.logFirebaseAlert(
                        FirebaseAlertEvents.ALERT_LOG,
                        FirebaseAlertParams.DETECTOR_INFO,
                        "ROOT_DEVICE".lowercase()
                    )
                    (requireActivity() as SplashActivity).showUpdateErrorDialog()
                } else {
                    // startNextActivity launches its own coroutine, so this returns at once.
                    startNextActivity()
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * A new RemoteConfigManager and a new sync start on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            try {
                val remoteConfigManager = RemoteConfigManager()
                // Passing this fragment as the listener routes the result to onSuccess or onFailed
                // below.
                remoteConfigManager.sync(requireActivity(), this@SplashFragment)
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }

        rakutenCarNavigationFragmentViewModel.logViewEvent(ContentGroupViewEventValues.SPLASH, ViewEventValues.SPLASH)
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(ContentGroupViewEventValues.SPLASH, ViewEventValues.SPLASH)
    }

    /**
     * loadData refreshes configData, whose displayCondition startNextActivity reads later.
     */
    override fun onSuccess() {
        viewModel.loadData()
        try {
            // The in-app update check runs only when the remote minimum version is above 126.
            // Otherwise the flow goes straight to the root check.
            if (VersionComparator.compare(RemoteConfigParams.MINIMUM_VERSION_CODE_ANDROID.value, "126") > 0) {
                // When an immediate update is available, the update flow starts and the root check
                // is not reached on that path; any other update state goes on to the root check.
                val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
                appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    ) {
                        appUpdateManager.startUpdateFlow(
                            info,
                            requireActivity(),
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        )
                    } else {
                        checkRootThenProceed()
                    }
                }
            } else {
                checkRootThenProceed()
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * A failed sync does not block startup; the flow goes straight to the root check with whatever
     * config is cached.
     */
    override fun onFailed() {
        checkRootThenProceed()
    }

    companion object {
        /**
         * Fallback previous version name used when none is stored.
         */
        private const val PREVIOUS_VERSION_NAME = "3.2.0"
    }
}
