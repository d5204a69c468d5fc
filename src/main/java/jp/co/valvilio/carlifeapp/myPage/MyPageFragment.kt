/*
 * Runs the My Page screen: it binds MyPageBinding to MyPageViewModel, fills in the user's name and
 * point balance from the base class's login and token-sync callbacks, and sends each menu row to
 * either a Custom Tab URL or an in-app activity, logging every tap to both analytics calls.
 * onResume shows a cancelable progress dialog, and the access-token sync callbacks hide it once
 * points load or the sync fails. A banner ad falls back to a Google Ad Manager view when the
 * banner reports no fill. Logout clears the session and, if a drive is in progress, suspends it
 * before finishing the hosting activity.
 */
package jp.co.valvilio.carlifeapp.myPage

import logging.ErrorLogger
import app.deeplink.isUnfilled
import app.deeplink.openUrlInCustomTab
import app.deeplink.saveDrivingDiagnosisInfo
import app.deeplink.showDialog
import app.deeplink.updateLocalDrivingStatus
import app.driving.DrivingActivity
import app.util2.isFirstMyPageCurrent
import app.util3.AuthTokenManager
import app.util3.clearSession
import app.util3.getFullName
import app.util3.syncAccessToken
import androidx.appcompat.app.AppCompatActivity
import extensions.showSessionErrorDialog
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import app.databinding.MyPageBinding
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.RakutenCarLoggedInStatus
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageAttributeValue
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.Locale

/**
 * Displays My Page banners and My Page features.
 */
@AndroidEntryPoint
class MyPageFragment : Hilt_MyPageFragment() {

    /**
     * Scoped to this fragment and handed to the layout in onCreateView, so nameText and pointText
     * reach the views through data binding.
     */
    val viewModel: MyPageViewModel by viewModels()

    /**
     * Set in onCreateView and read through the nullable getter, so every use goes through ?. and
     * is skipped while no binding exists.
     */
    private var _binding: MyPageBinding? = null
    private val binding get() = _binding

    override fun loginSuccess() {
        super.loginSuccess()

        // After the base login handling, starts the session data fetch and records the login
        // conversion on Adjust and on both view-model logging calls, tagged as coming from My
        // Page.
        sessionDataAsync()
        AdjustEvents.ID_LOGIN_SUCCESS_MYPAGE_SCR.trackEvent()
        rakutenCarNavigationFragmentViewModel.logFirebaseConversionValue(ConversionEvents.SUCCESS_LOGIN, ConversionEventValues.LOGIN_MY_PAGE)
        rakutenCarNavigationFragmentViewModel.logConversionWithValue(ConversionEvents.SUCCESS_LOGIN, ConversionEventValues.LOGIN_MY_PAGE)
    }

    override fun loginSessionDataSyncSuccess() {
        super.loginSessionDataSyncSuccess()

        // The cast throws ClassCastException unless the fragment is hosted by DrivingActivity.
        syncAccessToken(requireActivity() as DrivingActivity, this)
        RakutenInAppMessageParameters.SCREEN_LAUNCH.logEvent(RakutenInAppMessageAttributeValue.MYPAGE)

        // Assigned on the main dispatcher so the bound value changes on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            // Resolves to "" when there is no ID token or getFullName gives null or empty;
            // otherwise the name plus the name_suffix string, e.g. "ABC" becomes "ABC" followed by
            // that suffix.
            viewModel.nameText.value =
                AuthTokenManager.instance.idToken?.let {
                    getFullName(it)
                }?.let { userName ->
                    if (userName.isNullOrEmpty()) return@let ""
                    else return@let userName + getString(R.string.name_suffix)
                } ?: run {
                    ""
                }
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        super.loginSessionDataSyncFailed(exception)

        // Set the logged-in status to CONFIRMATION and return to the login form.
        rakutenCarNavigationFragmentViewModel.loggedInStatus = RakutenCarLoggedInStatus.CONFIRMATION
        toLoginForm()
    }

    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)

        // Converts the exception to an ID SDK error code; showIDSDKErrorDialogIfNeeded decides
        // whether any dialog appears.
        showIDSDKErrorDialogIfNeeded(IDSDKErrorCodes.fromException(exception))
    }

    override fun accessTokenSessionDataSyncSuccess() {
        super.accessTokenSessionDataSyncSuccess()

        // The callback switches to the main dispatcher before touching the progress dialog and the
        // bound text, since loadPoint may call back on another thread.
        viewModel.loadPoint { getfavoriteshopresponse ->
            lifecycleScope.launch(Dispatchers.Main) {
                ProgressDialogController.hideProgress()
                // Formats with Japanese grouping, e.g. 12345 becomes "12,345" followed by
                // point_unit; %,d needs an integer argument, and any other type throws
                // IllegalFormatConversionException.
                viewModel.pointText.value =
                    String.format(Locale.JAPAN, "%,d%s", getfavoriteshopresponse, getString(R.string.point_unit))
            }
        }
    }

    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()

        // Hides the progress dialog shown in onResume.
        lifecycleScope.launch(Dispatchers.Main) {
            ProgressDialogController.hideProgress()
        }

        // A finishing activity gets no dialog; requireActivity throws when the fragment is
        // detached, and that error is logged instead of crashing.
        try {
            if (!requireActivity().isFinishing) {
                showSessionErrorDialog(requireActivity() as AppCompatActivity)
            }
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the activity's inflater with attachToRoot false, because the fragment manager
        // attaches the returned view itself.
        _binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_my_page, container, false)
        // Ties bound LiveData to the view lifecycle, so binding updates stop when the view is
        // destroyed while the fragment lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        // Throws NullPointerException if inflation produced no binding.
        return binding?.root!!
    }

    override fun onResume() {
        super.onResume()

        // LoggedInStatus on "CONFIRMATION" must not fetch and log data.
        if (rakutenCarNavigationFragmentViewModel.loggedInStatus.isConfirmationLoggedIn()) return

        // Cancelable, so the user can dismiss it even if neither access-token sync callback
        // arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            ProgressDialogController.showProgressCancelable()
        }

        try {
            // Logs the My Page view to both analytics calls; a failure is logged and does not
            // affect the screen.
            rakutenCarNavigationFragmentViewModel.logViewEvent(
                ContentGroupViewEventValues.MY_PAGE,
                ViewEventValues.MY_PAGE
            )
            rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
                ContentGroupViewEventValues.MY_PAGE,
                ViewEventValues.MY_PAGE
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes the fixed string under FIRST_MY_PAGE_VERSION when isFirstMyPageCurrent reports
        // true; any exception is logged and view setup continues.
        try {
            requireContext().apply {
                if (isFirstMyPageCurrent()) {
                    GalderaSharedPreferences.FIRST_MY_PAGE_VERSION.putAsString(
                        this,
                        "3.6.0"
                    )
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }

        // Handlers follow binding ids, not the visible labels: headerLayout opens driving history,
        // badgeDivider maintenance history, sectionLayout the favorite shop list, and so on.
        binding?.apply {
            cardLayout.setOnClickListener { openMyLannoZa(it) }
            headerLayout.setOnClickListener { openDrivingHistory(it) }
            contentLayout.setOnClickListener { openCarwashHistory(it) }
            actionLayout.setOnClickListener { openCarInspectionHistory(it) }
            badgeDivider.setOnClickListener { openMaintenanceHistory(it) }
            actionDividerTop.setOnClickListener { openRepairHistory(it) }
            contentTopRule.setOnClickListener { openTrialPurchaseHistory(it) }
            sectionLayout.setOnClickListener { openFavoriteShopList(it) }

            // Opens the logout confirmation rather than logging out directly.
            rowSubtitle.setOnClickListener {
                showLogoutDialog(it)
            }
        }

        viewModel.drivingStatus.observe(viewLifecycleOwner) {
        }

        // Fallback chain: the banner hides itself on any load failure, and only an unfilled error
        // starts an Ad Manager request; other errors leave the slot without an ad.
        val adView = binding?.bannerAd
        adView?.apply {
            adStateListener = object : AdStateListener() {
                override fun onClick(v: View?, errorState: ErrorState?) {
                    trackAdClick()
                }

                override fun onLoadFailure(view: View?, errorState: ErrorState) {
                    // this@apply here is the banner view, the nearest enclosing apply.
                    this@apply.visibility = View.GONE
                    if (errorState.isUnfilled()) {
                        // Google Ad Manager
                        binding?.adManagerView?.apply {
                            adListener = object : AdListener() {
                                override fun onAdClicked() {
                                    super.onAdClicked()

                                    trackAdClick()
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()

                                    // this@apply now resolves to adManagerView, the nearest apply,
                                    // so only the fallback view is shown or hidden.
                                    this@apply.visibility = View.VISIBLE
                                }

                                override fun onAdFailedToLoad(p0: LoadAdError) {
                                    super.onAdFailedToLoad(p0)

                                    ErrorLogger.instance.logMessage(p0.toString())
                                    this@apply.visibility = View.GONE
                                }
                            }

                            // A default request with no targeting.
                            loadAd(AdManagerAdRequest.Builder().build())
                        }
                    }
                }
            }
            // The listener is set before show(), so a failure reported during loading reaches it.
            show()
        }
    }

    /**
     * My Page logout.
     */
    private fun showLogoutDialog(view: View?) {
        // Built on the main dispatcher; the positive button runs onLogoutConfirmed, and the
        // negative button and back press only dismiss.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                (
                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.logout_dialog_title)
                        .setMessage(R.string.logout_dialog_text)
                        .setPositiveButton(R.string.login_subcolumn_title) { _, _ ->
                            onLogoutConfirmed(this@MyPageFragment)
                        }
                        .setNegativeButton(R.string.cancelled, null)
                        .setCancelable(true)
                ).showDialog()
            } catch (t: Throwable) {
                ErrorLogger.instance.logException(t)
            }
        }
    }

    private fun onLogoutConfirmed(fragment: MyPageFragment) {
        // The SDK logout result is not awaited: a failure is only logged, and local session
        // clearing below runs regardless.
        RakutenAuth.logout(object : LogoutResultCallback {
            override fun logoutFailed(e: RakutenRewardAPIError) {
                ErrorLogger.instance.logMessage(e.toString())
            }

            override fun logoutSuccess() {}
        })

        // The callback records logout events, then either suspends an active drive or finishes the
        // activity at once.
        clearSession(fragment.requireActivity() as DrivingActivity) {
            AdjustEvents.ID_LOG_OUT_SUCCESS_MYPAGE_SCR.trackEvent()
            this@MyPageFragment.rakutenCarNavigationFragmentViewModel.logConversionWithValue(ConversionEvents.SUCCESS_LOGOUT, ConversionEventValues.LOGOUT_MY_PAGE)
            this@MyPageFragment.rakutenCarNavigationFragmentViewModel.logFirebaseConversionValue(ConversionEvents.SUCCESS_LOGOUT, ConversionEventValues.LOGOUT_MY_PAGE)
            // Only true when the current status reports driving; a null status takes the plain
            // finish path.
            if (this@MyPageFragment.viewModel.drivingStatus.value?.isDriving() == true) {
                try {
                    // Suspend order: view-model status, then the locally stored status keyed by
                    // the saved route id (null when none is saved), then the limit timer, then the
                    // SDK.
                    this@MyPageFragment.viewModel.updateDrivingStatus(DrivingStatus.SUSPEND)
                    requireContext().updateLocalDrivingStatus(
                        GalderaSharedPreferences.DRIVING_ROUTE_ID
                            .getAsString(
                                requireContext(),
                                null
                            ),
                        null,
                        null,
                        null,
                        LocalDrivingStatus.SUSPEND
                    )

                    // Stops the drive time limit before the SDK suspend so it cannot fire during
                    // suspension.
                    this@MyPageFragment.viewModel.stopDrivingLimitTimer()
                    (requireActivity() as DrivingActivity).drivingDiagnosisSdkHelper.suspendDriving(requireContext()) { status ->
                        when (DrivingDiagnosisStatus.findByStatus(status)) {
                            DrivingDiagnosisStatus.RET_OK -> {
                                val dateTime = DateTime.now()
                                requireContext().saveDrivingDiagnosisInfo(
                                    DrivingDiagnosisInfoResponse(
                                        dateTime.toString("MM:dd HH:mm:ss"),
                                        "SUSPEND"
                                    )
                                )
                            }
                            else -> {
                            }
                        }

                        try {
                            // Finishing happens inside the SDK callback, so the activity stays
                            // open until the suspend call reports back.
                            requireActivity().finish()
                        } catch (t: Throwable) {
                            ErrorLogger.instance.logException(t)
                        }
                    }
                } catch (t: Throwable) {
                }
            } else {
                try {
                    // No active drive, so nothing needs suspending before the activity closes.
                    requireActivity().finish()
                } catch (t: Throwable) {
                    ErrorLogger.instance.logException(t)
                }
            }
        }
    }

    /**
     * MyLannoZa Menu Item.
     */
    private fun openMyLannoZa(view: View) {
        try {
            // The two log calls run only after the tab opens without throwing; a failure skips
            // them and is logged.
            requireContext().openUrlInCustomTab("https://account.example/car/?scid=wi_car_app_mypage_mycar"
            )
            rakutenCarNavigationFragmentViewModel.logActionWithOperation(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.MY_CAR_WARI
            )
            rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.MY_CAR_WARI
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    /**
     * startPageActivity
     */
    private fun startPageActivity(contents: Page) {
        try {
            // Page.page supplies the activity class; a failed launch is logged here and not thrown
            // to the caller.
            startActivity(
                Intent(requireActivity(), contents.page)
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    /**
     * Driving History Menu Item.
     */
    private fun openDrivingHistory(view: View) {
        // startPageActivity catches its own errors, so the tap is logged even when the launch
        // fails.
        startPageActivity(Page.DRIVE_HISTORY)
        rakutenCarNavigationFragmentViewModel.logActionWithOperation(
            ActionEvents.TAP_MYPAGE,
            ActionEventValues.DRIVING_HISTORY
        )
        rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
            ActionEvents.TAP_MYPAGE,
            ActionEventValues.DRIVING_HISTORY
        )
    }

    /**
     * CarwashHistory Menu Item.
     */
    private fun openCarwashHistory(view: View) {
        try {
            // Same pattern as openMyLannoZa: open first, then log the car wash reservation history
            // tap.
            requireContext().openUrlInCustomTab("https://portal.example/carwash/my/?scid=wi_car_app_mypage"
            )
            rakutenCarNavigationFragmentViewModel.logActionWithOperation(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.WASH_RESERVATION_HISTORY
            )
            rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.WASH_RESERVATION_HISTORY
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    /**
     * CarInspectionHistory Menu Item.
     */
    private fun openCarInspectionHistory(view: View) {
        try {
            // Logs CAR_INSPECTION_RESERVATION_HISTORY only after the tab opens.
            requireContext().openUrlInCustomTab("https://portal.example/shaken/my/?scid=wi_car_app_mypage"
            )
            rakutenCarNavigationFragmentViewModel.logActionWithOperation(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.CAR_INSPECTION_RESERVATION_HISTORY
            )
            rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.CAR_INSPECTION_RESERVATION_HISTORY
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    /**
     * MaintenanceHistory Menu Item.
     */
    private fun openMaintenanceHistory(view: View) {
        try {
            // Logged as MANAGEMENT_MAINTENANCE, the value analytics uses for this row.
            requireContext().openUrlInCustomTab("https://portal.example/maint/my/?scid=wi_car_app_mypage_favorite"
            )
            rakutenCarNavigationFragmentViewModel.logActionWithOperation(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.MANAGEMENT_MAINTENANCE
            )
            rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.MANAGEMENT_MAINTENANCE
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    /**
     * RepairHistory Menu Item.
     */
    private fun openRepairHistory(view: View) {
        try {
            // Logs REPAIR_HISTORY only after the tab opens.
            requireContext().openUrlInCustomTab("https://portal.example/repair/my/?scid=wi_car_app_mypage_favorite"
            )
            rakutenCarNavigationFragmentViewModel.logActionWithOperation(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.REPAIR_HISTORY
            )
            rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.REPAIR_HISTORY
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    /**
     * Trial Purchase History.
     */
    private fun openTrialPurchaseHistory(view: View) {
        try {
            // Logged as TRIAL_AND_PURCHASE_CONSULT_HISTORY once the tab opens.
            requireContext().openUrlInCustomTab("https://portal.example/newcar/mypage/?scid=wi_car_app_mypage"
            )
            rakutenCarNavigationFragmentViewModel.logActionWithOperation(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.TRIAL_AND_PURCHASE_CONSULT_HISTORY
            )
            rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
                ActionEvents.TAP_MYPAGE,
                ActionEventValues.TRIAL_AND_PURCHASE_CONSULT_HISTORY
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }

    /**
     * Favorite Shop List Menu Item.
     */
    private fun openFavoriteShopList(view: View) {
        // As with driving history, the tap is logged whether or not the activity starts.
        startPageActivity(Page.FAVORITE_LIST)
        rakutenCarNavigationFragmentViewModel.logActionWithOperation(
            ActionEvents.TAP_MYPAGE,
            ActionEventValues.FAVORITE_SHOP
        )
        rakutenCarNavigationFragmentViewModel.logFirebaseActionValue(
            ActionEvents.TAP_MYPAGE,
            ActionEventValues.FAVORITE_SHOP
        )
    }

    /**
     * Called from both the banner and the Ad Manager fallback, so either ad's click records the
     * same event, click target and CT_AD user property with the My Page value.
     */
    private fun trackAdClick() {
        try {
            val actionEvent = ActionEvents.TAP_AD_MYPAGE

            rakutenCarNavigationFragmentViewModel.logFirebaseActionName(actionEvent)
            rakutenCarNavigationFragmentViewModel.logClickTarget(actionEvent)
            rakutenCarNavigationFragmentViewModel.setUserProperty(
                userProperty = FirebaseUserProperties.CT_AD,
                value = FirebaseUserPropertyValues.MY_PAGE.value
            )
        } catch (t: Throwable) {
            ErrorLogger.instance.logException(t)
        }
    }
}
