/*
 * Runs the launch screen. onCreate records app-update, install-user and notification-permission
 * analytics, and counts launches. If the intent carries a rich-push payload, onCreate hands it to
 * handleIntent and finishes. Each onResume starts a remote config sync with this activity as the
 * result listener. onSuccess may start an immediate in-app update; otherwise it, like onFailed,
 * falls through to checkRootDevice. The root check runs off the main thread, then either shows a
 * blocking dialog or opens the next screen.
 */
package jp.co.valvilio.carlifeapp.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.deeplink.handleIntent
import app.deeplink.isNotificationEnabled
import app.deeplink.showDialog
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.richPush.RichPushData
import app.databinding.VersionBindingImpl
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigManager
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigSyncResultListener
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import root.RootDetector
import app.util2.isEventAppUpdateVersionCurrent
import app.util2.isInitialInstallUserCheckCurrent
import app.util2.isPushSettingTutorialCurrent
import app.util3.VersionComparator

open class SplashActivity : SplashActivityBase(), RemoteConfigSyncResultListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Runs only when isEventAppUpdateVersionCurrent() holds. The stored previous version
            // name falls back to "3.2.0", both as the read default and when the read yields null.
            if (isEventAppUpdateVersionCurrent()) {
                val previousVersionName =
                    GalderaSharedPreferences.EVENT_APP_UPDATE_APP_PREVIOUS_VERSION_NAME.getAsString(
                        this@SplashActivity, "3.2.0"
                    ) ?: "3.2.0"
                galdeRaViewModel.logConversionWithParam(
                    ConversionEvents.APP_UPDATE_CUSTOM,
                    CustomParams.PREVIOUS_APP_VERSION_CUSTOM,
                    previousVersionName
                )

                // Written after logging, so a later update event reports "3.2.6" as its previous
                // version.
                GalderaSharedPreferences.EVENT_APP_UPDATE_APP_PREVIOUS_VERSION_NAME.putAsString(
                    this@SplashActivity, "3.2.6"
                )

            }
        } catch (t: Throwable) {
            // Failures here are logged and swallowed, so the rest of the splash flow still runs.
            ErrorLogger.log(t)
        }
        // The rich-push JSON is read from a string extra whose key is the intent's own action. If
        // there is no string under that key, this block is skipped.
        intent.getStringExtra(intent.action)?.let { extra ->
            runCatching {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(RichPushData::class.java)
                    .fromJson(extra)
            }.onFailure {
                ErrorLogger.log(it)
            }.onSuccess {
                // fromJson may return null, so each field can become a null extra. The rebuilt
                // intent carries only the tab, URL and channel to handleIntent before the splash
                // finishes.
                Intent().apply {
                    putExtra(IntentParameterTag.PUSH_TAB.toString(), it?.tab)
                    putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), it?.url)
                    putExtra("CHANNEL", it?.channel)
                }.run {
                    this@SplashActivity.handleIntent(this)
                    finish()
                }
            }
        }

        /** バインディングの設定 */
        DataBindingUtil.setContentView<ViewDataBinding>(
            this, R.layout.activity_splash
        ) as VersionBindingImpl

        // A non-empty stored TUTORIAL_VERSION marks the user by saving "3.2.6" as
        // INITIAL_INSTALL_USER_VERSION. CHECK_INITIAL_INSTALL_USER_VERSION is written either way.
        if (isInitialInstallUserCheckCurrent()) {
            val tutorialVersion =
                GalderaSharedPreferences.TUTORIAL_VERSION.getAsString(this@SplashActivity, null)
            if (!tutorialVersion.isNullOrEmpty()) {
                GalderaSharedPreferences.INITIAL_INSTALL_USER_VERSION.putAsString(
                    this@SplashActivity, "3.2.6"
                )
            }
            GalderaSharedPreferences.CHECK_INITIAL_INSTALL_USER_VERSION.putAsString(
                this@SplashActivity, "3.2.6"
            )
        }

        // `and` evaluates both checks. The same ALLOW value then feeds the conversion log, the
        // ratEventRepository conversion and the OS_PERMISSION user property.
        if (isPushSettingTutorialCurrent() and isNotificationEnabled()) {
            try {
                ConversionEventValues.ALLOW.let {
                    galdeRaViewModel.logConversionWithParam(
                        ConversionEvents.PUSH_NOTIFICATION_AUTHORIZED,
                        CustomParams.OPERATION_TYPE,
                        it.value
                    )
                    galdeRaViewModel.ratEventRepository.conversionEvent(
                        ConversionEvents.PUSH_NOTIFICATION_AUTHORIZED,
                        CustomParams.OPERATION_TYPE,
                        it
                    )
                    galdeRaViewModel.setUserPropertyValue(
                        FirebaseUserProperties.OS_PERMISSION,
                        FirebaseUserPropertyValues.ALLOW_OS_PUSH
                    )
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }

        GalderaSharedPreferences.SPLASH_LAUNCH_TIMES.let {
            // Reads the count with a default of 0 and writes it plus one, so the first launch
            // stores 1.
            it.putAsInt(this@SplashActivity, it.getAsInt(this@SplashActivity, 0) + 1)
        }
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // A fresh RemoteConfigManager is made on every resume. The activity is passed twice
            // because it is both the context and the RemoteConfigSyncResultListener whose
            // onSuccess or onFailed continue the flow.
            val remoteConfigManager = RemoteConfigManager()
            remoteConfigManager.sync(
                this@SplashActivity, this@SplashActivity
            )
        }

        try {
            // Screen-view reporting runs on each resume. A throw is only logged, so it cannot undo
            // the sync already launched.
            galdeRaViewModel.trackContentGroupView(
                ContentGroupViewEventValues.SPLASH,
                ViewEventValues.SPLASH
            )
            galdeRaViewModel.logContentGroupView(
                ContentGroupViewEventValues.SPLASH,
                ViewEventValues.SPLASH
            )
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }

    override fun onSuccess() {
        // The remote MINIMUM_VERSION_CODE_ANDROID is compared with the built-in "121". Only a
        // result above zero asks the update service for info; a value ranked equal or lower goes
        // straight to checkRootDevice.
        val requiredNewVersion =
            VersionComparator.compare(RemoteConfigParams.MINIMUM_VERSION_CODE_ANDROID.value, "121") > 0
        if (requiredNewVersion) {
            AppUpdateManagerFactory.create(this)
                .run {
                    // Only a success listener is attached. If an IMMEDIATE update is available and
                    // allowed, the update flow starts and the root check is skipped; any other
                    // result continues to checkRootDevice.
                    appUpdateInfo.addOnSuccessListener { info ->
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(
                                AppUpdateType.IMMEDIATE
                            )
                        ) {
                            startUpdateFlow(
                                info, this@SplashActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                            )
                        } else {
                            checkRootDevice()
                        }
                    }
                }
        } else {
            checkRootDevice()
        }
    }

    override fun onFailed() {
        // A failed sync does not block launch; the flow continues as if no update were required.
        checkRootDevice()
    }

    private fun launchNextScreen() {
        lifecycleScope.launch(Dispatchers.Main) {
            startActivity(
                Intent(
                    this@SplashActivity,
                    if (isPushSettingTutorialCurrent() and !isNotificationEnabled()) {
                        TutorialPushSettingActivity::class.java
                    } else {
                        HomeActivity::class.java
                    }
                )
            )
            finish()
        }
    }

    private fun checkRootDevice() {
        // Root detection runs on Dispatchers.Default. The dialog and navigation methods each
        // switch back to Main themselves before touching the UI.
        lifecycleScope.launch(Dispatchers.Default) {
            if (RootDetector(this@SplashActivity).isRooted()) {
                // On a rooted device, this logs an alert with the detector value "root_device" and
                // shows the blocking dialog instead of the next screen.
                galdeRaViewModel.logFirebaseAlert(
                    FirebaseAlertEvents.ALERT_LOG,
                    FirebaseAlertParams.DETECTOR_INFO,
                    "ROOT_DEVICE".lowercase()
                )
                showUpdateErrorDialog()
            } else {
                launchNextScreen()
            }
        }
    }

    fun showUpdateErrorDialog() {
        // The dialog cannot be cancelled, so its only exit is the button that finishes the
        // activity. A failure to build or show it is only logged.
        lifecycleScope.launch(Dispatchers.Main) {
            val activity = this@SplashActivity
            try {
                AlertDialog.Builder(activity)
                                   .setTitle(R.string.root_device_dialog_title)
                                   .setMessage(R.string.root_device_dialog_message).setCancelable(false)
                                   .setPositiveButton(R.string.root_device_dialog_button) { _, _ ->
                                       activity.finish()
                                   }.showDialog()
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }
}
