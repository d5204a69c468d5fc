/*
 * Shows the push-notification tutorial page and reacts to two view-model events: "later" finishes
 * the host activity, and "push on" asks for notification access. Depending on API level and
 * current state, it launches a runtime permission request, opens the system notification settings
 * or records the state at once. updatePushPermissionState reports whether notifications are
 * enabled to analytics, sets a user property when they are, and then finishes the host activity.
 */
package jp.co.valvilio.carlifeapp.tutorial.pushSetting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TutorialPushSettingLayoutBinding
import app.deeplink.finishWithTransition
import app.deeplink.isNotificationEnabled
import app.deeplink.openNotificationSettingsForResult
import app.deeplink.registerPermissionLauncherWithOptions
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues.ALLOW
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues.DONT_ALLOW
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents.PUSH_NOTIFICATION_AUTHORIZED
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams.OPERATION_TYPE
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import org.joda.time.LocalDate
import app.util3.formatDashDate
import logging.ErrorLogger

@AndroidEntryPoint
class TutorialPushSettingFragment : Hilt_TutorialPushSettingFragment() {

    private val viewModel: TutorialPushSettingViewModel by viewModels()

    /**
     * Created during construction, because activity-result registration must happen before the
     * fragment reaches STARTED.
     */
    private val permissionLauncher = registerPermissionLauncherWithOptions(
        ActivityResultContracts.RequestMultiplePermissions(),
        arrayOf("android.permission.POST_NOTIFICATIONS"),
    )
    /**
     * Set later in onCreateView. The observers that use it only receive events once the view
     * lifecycle is started, which comes after that assignment.
     */
    private lateinit var pushResultLauncher: ActivityResultLauncher<Intent>

    @SuppressLint("InlinedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = TutorialPushSettingLayoutBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        // Writes the same key the host activity writes again in onDestroy, so the value is stored
        // as soon as the view is built.
        GalderaSharedPreferences.TUTORIAL_PUSH_SETTING_VERSION.putAsString(
            context = requireContext(),
            value = "3.2.6",
        )

        viewModel.laterEvent.observe(viewLifecycleOwner) {
            runCatching { (activity as AppCompatActivity).finishWithTransition() }
                .onFailure(ErrorLogger::log)
        }

        viewModel.pushOnEvent.observe(viewLifecycleOwner) {
            runCatching {
                // Android 13+ requests the runtime permission; older versions use the system settings screen.
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        permissionLauncher.launch(Unit) {
                            updatePushPermissionState()
                        }
                    }
                    // Below Android 13, when notifications are already on there is nothing to ask,
                    // so the state is recorded and the activity finishes at once.
                    requireContext().isNotificationEnabled() -> {
                        updatePushPermissionState()
                    }
                    else -> {
                        requireContext().openNotificationSettingsForResult(pushResultLauncher)
                    }
                }
            }.onFailure(ErrorLogger::log)
        }

        // Ignores the result code: updatePushPermissionState reads the current system setting
        // itself, so any return from the settings screen re-checks it.
        pushResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            runCatching { updatePushPermissionState() }
                .onFailure(ErrorLogger::log)
        }

        // Example: a user who already allowed notifications reaches this page, so ALLOW is
        // recorded and the activity finishes before the page is used.
        runCatching {
            if (requireContext().isNotificationEnabled()) {
                updatePushPermissionState()
            }
        }.onFailure(ErrorLogger::log)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rewritten with today's dash-formatted date on each resume, so it holds the last day the
        // page was shown.
        GalderaSharedPreferences.DISPLAY_TUTORIAL_PUSH_SETTING_DATE.putAsString(
            context = requireContext(),
            value = formatDashDate(LocalDate.now()),
        )
    }

    /**
     * The analytics work and the finish sit in separate runCatching blocks, so a failure while
     * recording does not stop the activity from finishing.
     */
    private fun updatePushPermissionState() {
        runCatching<Unit> {
            // This cast throws when the host is not a GalderaActivity; the outer runCatching logs
            // that failure and skips analytics, but the finish below still runs.
            val activity = activity as GaldeRaActivity
            runCatching {
                // Reads the live system setting rather than a permission result, so one check
                // serves the dialog, settings-screen and already-enabled paths.
                val eventValue = if (activity.isNotificationEnabled()) {
                    ALLOW
                } else {
                    DONT_ALLOW
                }
                activity.galdeRaViewModel.logConversionWithParam(
                    eventName = PUSH_NOTIFICATION_AUTHORIZED,
                    eventParam = OPERATION_TYPE,
                    eventValue = eventValue.value,
                )
                activity.galdeRaViewModel.trackConversionEventWithValue(
                    PUSH_NOTIFICATION_AUTHORIZED, OPERATION_TYPE, eventValue
                )
                // Only ALLOW sets OS_PERMISSION; DONT_ALLOW leaves any earlier value of that
                // property as it was.
                if (eventValue == ALLOW) {
                    activity.galdeRaViewModel.setUserPropertyValue(
                        userProperty = FirebaseUserProperties.OS_PERMISSION,
                        userPropertyValue = FirebaseUserPropertyValues.ALLOW_OS_PUSH
                    )
                }
            }.onFailure(ErrorLogger::log)
        }.onFailure(ErrorLogger::log)

        runCatching {
            runCatching { (activity as AppCompatActivity).finishWithTransition() }
                .onFailure(ErrorLogger::log)
        }.onFailure(ErrorLogger::log)
    }
}
