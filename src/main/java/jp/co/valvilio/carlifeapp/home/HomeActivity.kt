/*
 * Runs the home screen: it sets up the side menu, places a HomeFragment in the container, and
 * turns intent extras into at most one prompt per intent (store review, a showcase, or an OS
 * push-notification prompt). Fragment result listeners registered in onCreate take the dialogs'
 * outcomes and either save them in GalderaSharedPreferences or open settings or the review flow.
 * Login and session callbacks overridden from the superclass pass their outcomes on to the
 * HomeFragment's view model, which is looked up fresh from the fragment manager on each access.
 * onCreate ends by calling onNewIntent, so the launch intent and later intents go through the same
 * dispatch.
 */
package jp.co.valvilio.carlifeapp.home

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewManagerFactory
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.AppStartEvent
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.LoginSuccessfulEvent
import app.databinding.HomeActivityBinding
import app.util3.formatDashDate
import app.util3.isDateOnOrAfter
import app.deeplink.isNotificationEnabled
import app.deeplink.openNotificationSettings
import app.deeplink.openUrlInCustomTab
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewDialog
import jp.co.valvilio.carlifeapp.data.homeShowcaseDialog.HomeShowcaseData
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.home.ui.main.HomeApiEvent
import jp.co.valvilio.carlifeapp.home.ui.main.HomeDrivingBtnProgress
import jp.co.valvilio.carlifeapp.home.ui.main.HomeFragment
import jp.co.valvilio.carlifeapp.home.ui.main.HomePushNotificationDialogStatus
import jp.co.valvilio.carlifeapp.home.ui.main.HomeShowcaseDialog
import jp.co.valvilio.carlifeapp.home.ui.main.PromoteOsPushNotificationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.ErrorLogger
import com.valvilio.tech.mobile.inappmessaging.runtime.InAppMessaging
import org.joda.time.LocalDate
import app.home.isInTerm
import app.util2.isFirstHomeCurrent

class HomeActivity : Hilt_HomeActivity() {

    /**
     * Kept so the review-flow completion listener can dismiss the dialog that started it; it is
     * set back to null after dismissal.
     */
    private var reviewDialog: PromoteReviewDialog? = null

    /**
     * Worked out again on every access from the fragments attached now, so it is null until the
     * replace transaction in onCreate has run, and it returns the first HomeFragment if there are
     * several.
     */
    private val homeFragment: HomeFragment?
        get() = supportFragmentManager.fragments
            .mapNotNull { it as? HomeFragment }
            .firstOrNull()

    /**
     * Stores a showcase version for the two known tags, then shows HomeShowcaseDialog with the tag
     * under "HOME_SHOWCASE_DIALOG". Any other tag, null included, skips the preference write but
     * still shows the dialog. Failures are logged, not rethrown.
     */
    private fun startHomeShowcase(tag: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                when (tag) {
                    HomeShowcaseData.HOME_SHOWCASE_01.tag -> GalderaSharedPreferences.DRIVING_RULE_SHOWCASE_SHOWED_VERSION.putAsString(
                        this@HomeActivity,
                        "3.2.6"
                    )
                    HomeShowcaseData.HOME_SHOWCASE_02.tag -> GalderaSharedPreferences.DRIVING_RULE_SHOWCASE_02_SHOWED_VERSION.putAsString(
                        this@HomeActivity,
                        "3.2.6"
                    )
                }
                val showcaseDialog = HomeShowcaseDialog()
                val bundle = Bundle()
                bundle.putString("HOME_SHOWCASE_DIALOG", tag)
                showcaseDialog.arguments = bundle
                showcaseDialog.show(supportFragmentManager, null)
            }.onFailure {
                ErrorLogger.logError(it)
            }
        }
    }

    /**
     * Returns the launched Job, but no caller here waits on it. When no HomeFragment is attached,
     * nothing is set.
     */
    private fun updateViewModelFlag(flag: Boolean): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            homeFragment?.viewModel?.setClickableFlagAsync(flag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<HomeActivityBinding>(this, R.layout.home_activity)

        // When isFirstHomeCurrent() holds, FIRST_HOME_VERSION is overwritten with the literal
        // version string.
        if (isFirstHomeCurrent()) {
            GalderaSharedPreferences.FIRST_HOME_VERSION.putAsString(this, "3.2.6")
        }

        val toolbar = binding.toolbar
        val drawer = binding.drawerLayout
        val navigationView = binding.navigationView
        val expandableListView = binding.menuList

        // Set up side menu
        setupSideMenu(toolbar, drawer, navigationView, expandableListView)

        // Create the home fragment
        if (savedInstanceState == null) {
            // Only done on first creation, because on recreation the fragment manager restores the
            // HomeFragment itself and a second replace would throw away its state. A missing
            // DRIVING_PUSH_REMINDER extra counts as false.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, HomeFragment.newInstance(intent.getBooleanExtra("DRIVING_PUSH_REMINDER", false)))
                .commit()
        }

        // Register progress dialog
        ProgressDialogController.registerForActivity(this)

        // Not gated by savedInstanceState, so this event is logged again each time the activity is
        // recreated.
        InAppMessaging.instance().logEvent(AppStartEvent())

        // A result without the confirmation key reads as false, so only an explicit true opens the
        // OS notification settings.
        supportFragmentManager.setFragmentResultListener("PROMOTE_OS_PUSH_NOTIFICATION_DIALOG", this) { _, result ->
            if (result.getBoolean("PROMOTE_OS_PUSH_NOTIFICATION_DIALOG_CONFIRMED")) {
                openNotificationSettings()
            }
        }

        // requestReviewFlow is asynchronous. If it succeeds, the in-app review is launched; if
        // not, the store page opens in a custom tab. Each branch logs and tracks its own
        // conversion event. The surrounding try only covers create and request, since the listener
        // runs later.
        supportFragmentManager.setFragmentResultListener("PROMOTE_REVIEW_DIALOG_ON_POSITIVE_BUTTON_TAPED", this) { _, _ ->
            try {
                val reviewManager = ReviewManagerFactory.create(this)
                val reviewInfoRequest = reviewManager.requestReviewFlow()
                reviewInfoRequest.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        galdeRaViewModel.logConversionEvent(ConversionEvents.SUCCESS_APP_REVIEW_PROMPT)
                        galdeRaViewModel.trackConversionEvent(ConversionEvents.SUCCESS_APP_REVIEW_PROMPT)
                        runCatching {
                            reviewManager.launchReviewFlow(this, task.result)
                        }.onFailure {
                            ErrorLogger.logError(it)
                        }
                    } else {
                        galdeRaViewModel.logConversionEvent(ConversionEvents.SUCCESS_APP_REVIEW_WEB)
                        galdeRaViewModel.trackConversionEvent(ConversionEvents.SUCCESS_APP_REVIEW_WEB)
                        openUrlInCustomTab("market://details?id=jp.co.valvilio.carlifeapp")
                    }
                    // The dialog is dismissed only after the request completes, whichever branch
                    // ran.
                    reviewDialog?.dismiss()
                    reviewDialog = null
                }
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        }

        // The stored status string is read again in shouldShowPromoteReview, where "POSITIVE"
        // picks the positive-review interval. A missing key stores null.
        supportFragmentManager.setFragmentResultListener("PROMOTE_REVIEW_DIALOG", this) { _, result ->
            runCatching {
                GalderaSharedPreferences.PROMOTE_REVIEW_DIALOG_LOCAL_SHOWING_STATUS.putAsString(
                    this,
                    result.getString("PROMOTE_REVIEW_DIALOG_PROMOTE_REVIEW_STATUS")
                )
            }.onFailure {
                ErrorLogger.logError(it)
            }
        }

        // Because this call is not gated by savedInstanceState, a recreated activity runs the same
        // intent through the prompt dispatch again.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Besides the analytics, this marks permissionDenied on the fragment's view model, and
        // loginFailed later clears it. It is skipped when no HomeFragment is attached yet.
        if (intent.getBooleanExtra("DRIVING_PUSH_REMINDER", false)) {
            galdeRaViewModel.logContentGroupView(
                ContentGroupViewEventValues.LOCAL_PUSH_NOTIFICATION,
                ViewEventValues.LOCAL_PUSH_NOTIFICATION_DRIVE_REMINDER
            )
            galdeRaViewModel.trackContentGroupView(
                ContentGroupViewEventValues.LOCAL_PUSH_NOTIFICATION,
                ViewEventValues.LOCAL_PUSH_NOTIFICATION_DRIVE_REMINDER
            )
            homeFragment?.viewModel?.permissionDenied = true
        }

        // The branches are tried in priority order (review, showcase 01, showcase 02, OS push
        // prompt), so an intent carrying several flags shows only the first one that applies.
        runCatching {
            if (shouldShowPromoteReview(intent)) {
                showPromoteReviewDialog()
            } else if (intent.getBooleanExtra("SHOWCASE_DRIVING_START", false)) {
                startHomeShowcase(HomeShowcaseData.HOME_SHOWCASE_01.tag)
            } else if (intent.getBooleanExtra("SHOWCASE_DRIVING_REMINDER", false)) {
                startHomeShowcase(HomeShowcaseData.HOME_SHOWCASE_02.tag)
            } else if (intent.getBooleanExtra("PROMOTE_OS_PUSH_NOTIFICATION", false)) {
                if (isNotificationEnabled()) {
                    // runCatching takes an inline lambda, so this return leaves onNewIntent
                    // itself: there is no prompt while notifications are already enabled.
                    return
                }

                // After the prompt has been shown once, its own last date and the remote interval
                // decide. Before that, the tutorial date with a fixed 1-day interval decides, and
                // with no tutorial date the status is NOT_SHOWING. A stored null string makes the
                // status null.
                val status = if (GalderaSharedPreferences.PROMOTE_OS_PUSH_NOTIFICATION_LATEST_DATE.exists(this)) {
                    GalderaSharedPreferences.PROMOTE_OS_PUSH_NOTIFICATION_LATEST_DATE.getAsString(
                        this,
                        null
                    )?.let { lastShowingDate ->
                        val today = LocalDate.now()
                        // A term that is blank, non-numeric, zero or negative leaves onNewIntent
                        // without a prompt. For example, "7" gives 7, while "0" or "abc" returns.
                        val showingEvery = RemoteConfigParams.ANDROID_OS_PUSH_MODAL_DISPLAY_TERM.value.toIntOrNull()?.takeIf { it > 0 } ?: return
                        val isDateOnOrAfter = today.isDateOnOrAfter(lastShowingDate, showingEvery)
                        if (isDateOnOrAfter) {
                            HomePushNotificationDialogStatus.IN_TERM
                        } else {
                            HomePushNotificationDialogStatus.NOT_IN_TERM
                        }
                    }
                } else {
                    if (!GalderaSharedPreferences.DISPLAY_TUTORIAL_PUSH_SETTING_DATE.exists(this)) {
                        HomePushNotificationDialogStatus.NOT_SHOWING
                    } else {
                        GalderaSharedPreferences.DISPLAY_TUTORIAL_PUSH_SETTING_DATE.getAsString(
                            this,
                            null
                        )?.let { lastShowingDate ->
                            val today = LocalDate.now()
                            val showingEvery = 1
                            val isDateOnOrAfter = today.isDateOnOrAfter(lastShowingDate, showingEvery)
                            if (isDateOnOrAfter) {
                                HomePushNotificationDialogStatus.IN_TERM
                            } else {
                                HomePushNotificationDialogStatus.NOT_IN_TERM
                            }
                        }
                    }
                }
                // Only IN_TERM leads here. Saving today's date makes the first branch of the
                // status check apply from then on, so the tutorial date is no longer consulted.
                if (status?.isInTerm == true) {
                    PromoteOsPushNotificationDialog().show(supportFragmentManager, null)
                    GalderaSharedPreferences.PROMOTE_OS_PUSH_NOTIFICATION_LATEST_DATE.putAsString(this, formatDashDate(LocalDate.now()))
                }
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so messages are shown only while this activity
        // is in front.
        InAppMessaging.instance().unregisterMessageDisplayActivity()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the settings screen opened by the push
        // prompt records the new state. The user property is set only when notifications are on.
        runCatching {
            val notificationEnabled = isNotificationEnabled()
            if (notificationEnabled) {
                galdeRaViewModel.logOtherEvent(OtherEvents.OS_PUSH_ON)
                galdeRaViewModel.trackOtherEvent(OtherEvents.OS_PUSH_ON, RatEventTypeValues.APPEAR)
                galdeRaViewModel.setUserPropertyValue(
                    FirebaseUserProperties.OS_PERMISSION,
                    FirebaseUserPropertyValues.ALLOW_OS_PUSH
                )
            } else if (!notificationEnabled) {
                galdeRaViewModel.logOtherEvent(OtherEvents.OS_PUSH_OFF)
                galdeRaViewModel.trackOtherEvent(OtherEvents.OS_PUSH_OFF, RatEventTypeValues.APPEAR)
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }

        runCatching {
            galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.HOME, ViewEventValues.HOME)
            galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.HOME, ViewEventValues.HOME)
        }.onFailure {
            ErrorLogger.logError(it)
        }

        runCatching {
            InAppMessaging.instance().registerMessageDisplayActivity(this)
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * Returns true only when the splash launch count check passes, both remote review terms are
     * non-empty and not "0", and the intent has PROMOTE_REVIEW_DIALOG. With no saved show date, it
     * returns true the first time. Any exception, such as a non-numeric term at toInt, is logged
     * and gives false.
     */
    private fun shouldShowPromoteReview(intent: Intent?): Boolean {
        runCatching {
            if (!GalderaSharedPreferences.SPLASH_LAUNCH_TIMES.isSplashLaunchOverFiveTimes(this)) {
                return false
            }

            val enablePositiveReview = RemoteConfigParams.ANDROID_POSITIVE_STORE_REVIEW_TERM
            val enableNeutralReview = RemoteConfigParams.ANDROID_STORE_REVIEW_TERM

            if (enablePositiveReview.value.isEmpty() || enablePositiveReview.value == "0") {
                return false
            }

            if (enableNeutralReview.value.isEmpty() || enableNeutralReview.value == "0") {
                return false
            }

            // Inside run, this is the intent, which is why the preference calls name
            // this@HomeActivity.
            intent?.run {
                if (getBooleanExtra("PROMOTE_REVIEW_DIALOG", false)) {
                    GalderaSharedPreferences.PROMOTE_REVIEW_DIALOG_LOCAL_SHOWING_DATE.getAsString(
                        this@HomeActivity,
                        null
                    )?.let { lastShowDate ->
                        val today = LocalDate.now()
                        // The interval comes from the last status the dialog reported. For
                        // example, status "POSITIVE" with a positive term "30" passes 30, and any
                        // other status, null included, uses the neutral term.
                        val showingTerm =
                            if (GalderaSharedPreferences.PROMOTE_REVIEW_DIALOG_LOCAL_SHOWING_STATUS.getAsString(this@HomeActivity, null) == "POSITIVE") {
                                enablePositiveReview
                            } else {
                                enableNeutralReview
                            }

                        // This non-local return leaves shouldShowPromoteReview with the date
                        // comparison result.
                        return today.isDateOnOrAfter(lastShowDate, showingTerm.value.toInt())
                    }
                    return true
                }
            }
        }.onFailure {
            ErrorLogger.logError(it)
        }
        return false
    }

    /**
     * A new dialog instance replaces any earlier reference. The show date is saved right after
     * show, so the next interval counts from today. If show throws, the date is not written.
     */
    private fun showPromoteReviewDialog() {
        reviewDialog = PromoteReviewDialog.newInstance()
        runCatching {
            reviewDialog?.show(supportFragmentManager, null)
            GalderaSharedPreferences.PROMOTE_REVIEW_DIALOG_LOCAL_SHOWING_DATE.putAsString(
                this,
                formatDashDate(LocalDate.now())
            )
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * The session error is shown only while a HomeFragment is attached.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        if (homeFragment != null) {
            showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
        }
    }

    /**
     * The body is empty and super is not called, so calls to finishActivity have no effect on this
     * screen.
     */
    override fun finishActivity() {
        // Do nothing on the home screen
    }

    /**
     * Hides the progress dialog and handles the error code mapped from the exception. It then
     * restores the driving button state on the fragment's view model, if there is one.
     */
    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)
        ProgressDialogController.hideProgress()

        handleIdSdkError(IDSDKErrorCodes.fromException(exception))
        // The getter is computed, so Kotlin cannot smart-cast it. Copying it into a local lets it
        // be checked once and used non-null below.
        val homeFragment = homeFragment
        if (homeFragment != null) {
            // The button is re-enabled only when no driving route id is stored.
            if (GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(this, null) == null) {
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.viewModel.activateDrivingButton()
                }
            }
            homeFragment.viewModel.drivingBtnProgress = HomeDrivingBtnProgress.NOTHING

            // Clears the flag set by a drive-reminder intent, together with locationChecked, so
            // the location check runs again next time.
            if (homeFragment.viewModel.permissionDenied) {
                homeFragment.viewModel.permissionDenied = false
                homeFragment.viewModel.locationChecked = false
            }
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        super.loginSessionDataSyncFailed(exception)

        // Disable clickable if Session Data Sync fails
        lifecycleScope.launch(Dispatchers.Main) {
            // Blocks clicks on the home view model after a failed sync. The flag is async, so it
            // may apply after this method returns.
            updateViewModelFlag(false)
        }
    }

    override fun loginSessionDataSyncSuccess() {
        super.loginSessionDataSyncSuccess()

        // Enable clickable if Session Data Sync was successful
        lifecycleScope.launch(Dispatchers.Main) {
            // Re-enables clicks. This runs asynchronously, while the in-app event and the hiding
            // of the progress dialog below happen at once.
            updateViewModelFlag(true)
        }
        InAppMessaging.instance().logEvent(LoginSuccessfulEvent())
        ProgressDialogController.hideProgress()
    }

    override fun loginSuccess() {
        super.loginSuccess()
        val homeFragment = homeFragment
        // Do login success action if the fragment is Home
        if (homeFragment != null) {
            // A pending route id request recorded in apiEvent is sent now that login has
            // succeeded, then cleared so it is not issued twice.
            if (homeFragment.viewModel.apiEvent == HomeApiEvent.ISSUE_ROUTE_ID) {
                homeFragment.issueRouteIdDataAsync()
                homeFragment.viewModel.apiEvent = HomeApiEvent.NOTHING
            }
            // locationChecked is reset before the data reload so that the fragment checks location
            // again.
            homeFragment.viewModel.locationChecked = false
            homeFragment.dataAsync()
        }

        val conversionEventType = Triple(
            ConversionEvents.SUCCESS_LOGIN,
            CustomParams.OPERATION_TYPE,
            ConversionEventValues.LOGIN_HOME
        )

        // The logger gets the raw value of the third element, while the tracker gets the enum
        // itself.
        galdeRaViewModel.logConversionWithParam(conversionEventType.first, conversionEventType.second, conversionEventType.third.value)
        galdeRaViewModel.trackConversionEventWithValue(conversionEventType.first, conversionEventType.second, conversionEventType.third)
        AdjustEvents.ID_LOGIN_SUCCESS_HOME_SCR.trackEvent()
    }
}
