/*
 * Runs the my-page screen. It binds MyPageViewModel to the layout and turns the view model's
 * one-shot view events into in-app pages or browser custom tabs, recording analytics for each. It
 * fills in the point balance and the user's name once the session syncs report success. Logout
 * goes through a confirmation dialog that signs out of the reward SDK, clears the session,
 * suspends any driving in progress and then finishes. Because finish is overridden, every finish
 * reopens the home view. A banner ad falls back to an ad-manager view only when the first ad
 * reports no fill, and the resume and pause hooks tie in-app messaging and the progress indicator
 * to the visible activity.
 */
package jp.co.valvilio.carlifeapp.myPage

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.util3.AuthTokenManager
import app.util3.getFullName
import app.util3.login
import app.util3.clearSession
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import app.databinding.MyPageBinding
import app.deeplink.openHomeView
import app.deeplink.isUnfilled
import app.deeplink.openUrlInCustomTab
import app.deeplink.saveDrivingDiagnosisInfo
import app.deeplink.showDialog
import extensions.showSessionErrorDialog
import app.deeplink.updateLocalDrivingStatus
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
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
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageAttributeValue
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import com.valvilio.tech.mobile.inappmessaging.runtime.InAppMessaging
import org.joda.time.DateTime
import app.util2.isFirstMyPageCurrent

open class MyPageActivity : MyPageActivityBase() {

    /**
     * viewModels() is lazy, so the view model is created on first access. Callers go through the
     * open viewModel getter, which a subclass can override to supply a different instance.
     */
    private val viewModelLazy = viewModels<MyPageViewModel>()
    open val viewModel: MyPageViewModel get() = viewModelLazy.value

    /**
     * Shared by the primary banner and the fallback ad view, so a tap on either records the same
     * action event, tracking call and user property. Any throwable is logged here rather than
     * thrown back into the ad SDK callback.
     */
    private fun trackAdTap() {
        try {
            galdeRaViewModel.logActionEvent(ActionEvents.TAP_AD_MYPAGE)
            galdeRaViewModel.trackActionEvent(ActionEvents.TAP_AD_MYPAGE)
            galdeRaViewModel.setUserProperty(
                FirebaseUserProperties.CT_AD,
                FirebaseUserPropertyValues.MY_PAGE.value
            )
        } catch (t: Throwable) {
            ErrorLogger.logException(t)
        }
    }

    /**
     * Starts the activity class held by the Page entry, with no extras.
     */
    open fun openPage(contents: Page) {
        startActivity(Intent(this, contents.page))
    }

    open fun showLogoutDialog() {
        try {
            // The dialog is built and shown on the main thread inside the activity's lifecycle
            // scope. The surrounding try only covers launching the coroutine, not code that runs
            // inside it.
            lifecycleScope.launch(Dispatchers.Main) {
                val dialog =
                    AlertDialog
                        .Builder(this@MyPageActivity)
                        .setTitle(R.string.logout_dialog_title)
                        .setMessage(R.string.logout_dialog_text)
                        .setPositiveButton(R.string.login_subcolumn_title) { _, _ ->
                            RakutenAuth.logout(object : LogoutResultCallback {
                                override fun logoutSuccess() {
                                }
                                override fun logoutFailed(error: RakutenRewardAPIError) {
                                    ErrorLogger.logError(error.toString())
                                }
                            })
                            // The block runs once the session is cleared, so the logout analytics
                            // below are recorded only after clearing has succeeded.
                            clearSession(this@MyPageActivity) {
                                AdjustEvents.ID_LOG_OUT_SUCCESS_MYPAGE_SCR.trackEvent()
                                viewModel.trackLogoutSuccess()
                                viewModel.logConversionEvent(
                                    ConversionEvents.SUCCESS_LOGOUT,
                                    ConversionEventValues.LOGOUT_MY_PAGE
                                )
                                // A null status counts as not driving, so the activity finishes at
                                // once.
                                val status = viewModel.drivingStatus.value
                                // 運転中の場合は運転を中断してから終了する
                                if (status != null && status.isDriving()) {
                                    // Driving is suspended in three places before the SDK call:
                                    // the server-side status through the view model, the locally
                                    // stored status (keyed by the saved route id, with the other
                                    // fields null) and the driving limit timer.
                                    viewModel.updateDrivingStatus(DrivingStatus.SUSPEND)
                                    updateLocalDrivingStatus(
                                        GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(this@MyPageActivity, null),
                                        null,
                                        null,
                                        null,
                                        LocalDrivingStatus.SUSPEND
                                    )
                                    viewModel.stopDrivingLimitTimer()
                                    // finish is called only from inside this callback, so the
                                    // screen stays open until the SDK answers. It finishes
                                    // whatever the code is, but only RET_OK saves a SUSPEND
                                    // record.
                                    drivingDiagnosisSdkHelper.suspendDriving(this@MyPageActivity) { code: Int ->
                                        when (DrivingDiagnosisStatus.findByStatus(code)) {
                                            DrivingDiagnosisStatus.RET_OK -> {
                                                // The timestamp holds month and day followed by the
                                                // time of day, with no year.
                                                val time = DateTime.now().toString("MM:dd HH:mm:ss")
                                                saveDrivingDiagnosisInfo(
                                                    DrivingDiagnosisInfoResponse(time, "SUSPEND")
                                                )
                                            }
                                            else -> {}
                                        }
                                        finish()
                                    }
                                } else {
                                    finish()
                                }
                            }
                        }
                        .setNegativeButton(R.string.cancelled, null)
                        .setCancelable(true)

                // showDialog is the project's own extension and is the only place the built dialog
                // is displayed.
                dialog.showDialog()
            }
        } catch (t: Throwable) {
            ErrorLogger.logException(t)
        }
    }

    /**
     * The error dialog is skipped when the activity is already finishing, because a dialog cannot
     * be attached to a window that is going away.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        if (!isFinishing) {
            showSessionErrorDialog(this)
        }
    }

    override fun accessTokenSessionDataSyncSuccess() {
        super.accessTokenSessionDataSyncSuccess()
        // The point text is set on the main thread. With "%,d" the number is grouped for the
        // default locale, so 12345 becomes "12,345" followed by the point unit string.
        viewModel.loadPoint { point: Int ->
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.pointText.setValue(String.format("%,d%s", point, getString(R.string.point_unit)))
            }
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        super.loginSessionDataSyncFailed(exception)
        // The indicator is switched on before login restarts, with this activity passed both as
        // the context and as the callback.
        galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.INDICATOR_ON
        login(this, this)
    }

    override fun loginSessionDataSyncSuccess() {
        super.loginSessionDataSyncSuccess()
        // The screen-launch in-app message event is logged only after a successful login sync,
        // tagged with the my-page attribute.
        RakutenInAppMessageParameters.SCREEN_LAUNCH.logEvent(RakutenInAppMessageAttributeValue.MYPAGE)
        lifecycleScope.launch(Dispatchers.Main) {
            // If there is no id token, or the name read from it is empty, the name text becomes
            // blank. Otherwise the name-suffix string is appended to the name.
            val fullName = AuthTokenManager.instance.idToken?.let { getFullName(it) }
            viewModel.nameText.setValue(
                if (fullName != null && fullName != "") fullName + getString(R.string.name_suffix) else ""
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first-my-page marker is written only when isFirstMyPageCurrent reports true.
        if (isFirstMyPageCurrent()) {
            GalderaSharedPreferences.FIRST_MY_PAGE_VERSION.putAsString(this, "3.2.6")
        }
        val binding = DataBindingUtil.setContentView<MyPageBinding>(this, R.layout.activity_my_page)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the layout's LiveData bindings, such as pointText and
        // nameText, update while the activity is started.
        binding.lifecycleOwner = this

        // An observer, even an empty one, keeps drivingStatus active for this lifecycle. The
        // logout path reads its value directly.
        viewModel.drivingStatus.observe(this) {}

        // Each handled event runs its action and then resets the event to NOTHING. NOTHING, and
        // any other unmatched value, returns early, so the reset does not loop back into the
        // handler.
        viewModel.viewEvent.observe(this) {
            when (it) {
                MyPageViewEvent.MY_CAR -> {
                    // The external-page branches all follow the same pattern: open a custom tab,
                    // then send the same ActionEventValues entry to both the tracking call and the
                    // logging call.
                    openUrlInCustomTab("https://mydata.id.carsite.example/car/?scid=wi_car_app_mypage_mycar"
                    )

                    viewModel.trackRatAction(ActionEventValues.MY_CAR_WARI)
                    viewModel.logActionEvent(ActionEventValues.MY_CAR_WARI)
                }

                MyPageViewEvent.DRIVE_HISTORY -> {
                    // Drive history and favorite list open in-app activities through openPage
                    // instead of a custom tab.
                    openPage(Page.DRIVE_HISTORY)

                    viewModel.trackRatAction(ActionEventValues.DRIVING_HISTORY)
                    viewModel.logActionEvent(ActionEventValues.DRIVING_HISTORY)
                }

                MyPageViewEvent.CAR_WASH_HISTORY -> {
                    // 洗車予約履歴
                    openUrlInCustomTab("https://car.carsite.example/carwash/my/?scid=wi_car_app_mypage"
                    )

                    viewModel.trackRatAction(ActionEventValues.WASH_RESERVATION_HISTORY)
                    viewModel.logActionEvent(ActionEventValues.WASH_RESERVATION_HISTORY)
                }

                MyPageViewEvent.CAR_INSPECTION_HISTORY -> {
                    // 車検予約履歴
                    openUrlInCustomTab("https://car.carsite.example/shaken/my/?scid=wi_car_app_mypage"
                    )

                    viewModel.trackRatAction(ActionEventValues.CAR_INSPECTION_RESERVATION_HISTORY)
                    viewModel.logActionEvent(ActionEventValues.CAR_INSPECTION_RESERVATION_HISTORY)
                }

                MyPageViewEvent.MAINTENANCE -> {
                    // 点検・整備記録簿
                    openUrlInCustomTab("https://car.carsite.example/maint/my/?scid=wi_car_app_mypage_favorite"
                    )

                    viewModel.trackRatAction(ActionEventValues.MANAGEMENT_MAINTENANCE)
                    viewModel.logActionEvent(ActionEventValues.MANAGEMENT_MAINTENANCE)
                }

                MyPageViewEvent.REPAIR -> {
                    openUrlInCustomTab("https://car.carsite.example/repair/my/?scid=wi_car_app_mypage_favorite"
                    )

                    viewModel.trackRatAction(ActionEventValues.REPAIR_HISTORY)
                    viewModel.logActionEvent(ActionEventValues.REPAIR_HISTORY)
                }
                MyPageViewEvent.TRIAL_AND_PURCHASE_CONSULT_HISTORY -> {
                    //新車マイタウン購入相談履歴
                    openUrlInCustomTab("https://car.carsite.example/newcar/mypage/?scid=wi_car_app_mypage"
                    )

                    viewModel.trackRatAction(ActionEventValues.TRIAL_AND_PURCHASE_CONSULT_HISTORY)
                    viewModel.logActionEvent(ActionEventValues.TRIAL_AND_PURCHASE_CONSULT_HISTORY)
                }
                MyPageViewEvent.FAVORITE_LIST -> {
                    //お気に入り店舗一覧
                    openPage(Page.FAVORITE_LIST)

                    viewModel.trackRatAction(ActionEventValues.FAVORITE_SHOP)
                    viewModel.logActionEvent(ActionEventValues.FAVORITE_SHOP)
                }

                MyPageViewEvent.GURUNAVI -> {
                    // ぐるなびマイページ
                    openUrlInCustomTab("https://my.gnavi.co.jp/s/login/"
                    )

                    viewModel.trackRatAction(ActionEventValues.GURUNAVI)
                    viewModel.logActionEvent(ActionEventValues.GURUNAVI)
                }

                // Logout only opens the confirmation dialog. Its analytics are recorded later,
                // after the session has been cleared.
                MyPageViewEvent.LOGOUT -> showLogoutDialog()

                else -> return@observe
            }
            // Resetting means a stored event is not acted on again when the LiveData redelivers
            // its value, for example after the activity is recreated.
            viewModel.setViewEvent(MyPageViewEvent.NOTHING)
        }
        setupSideMenu(binding.toolbar, binding.drawerLayout, binding.navigationView, binding.expandableList)

        val bannerAd = binding.bannerAd
        // The listener is attached before show() so that load results from this request reach it.
        bannerAd.adStateListener = (object : AdStateListener() {
            override fun onClick(view: View?, errorState: ErrorState?) {
                trackAdTap()
            }

            override fun onLoadFailure(view: View?, errorState: ErrorState) {
                // The primary banner is hidden on any load failure. A fallback request is made
                // only for the no-fill case, and other errors load nothing further.
                bannerAd.visibility = View.GONE

                if (errorState.isUnfilled()) {
                    val adManagerView = binding.adManagerView
                    adManagerView.adListener = object : AdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            trackAdTap()
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            ErrorLogger.logError(adError.toString())

                            // The fallback view is shown only after its own ad loads and is hidden
                            // if that load fails.
                            adManagerView.visibility = View.GONE
                        }

                        override fun onAdLoaded() {
                            // アプリ共通の処理
                            super.onAdLoaded()

                            adManagerView.visibility = View.VISIBLE
                        }
                    }
                    val request = AdManagerAdRequest.Builder().build()
                    adManagerView.loadAd(request)
                }
            }
        })
        bannerAd.show()
    }

    // analyticsタグ更新のためオーバーライド
    override fun loginSuccess() {
        super.loginSuccess()
        AdjustEvents.ID_LOGIN_SUCCESS_MYPAGE_SCR.trackEvent()
        val conversion =
            Pair(ConversionEvents.SUCCESS_LOGIN, ConversionEventValues.LOGIN_MY_PAGE)
        // The same event and value pair goes to both the conversion logging call and the tracking
        // call.
        viewModel.logConversionEvent(conversion.first, conversion.second)
        viewModel.trackRatConversion(conversion.first, conversion.second)
    }

    override fun finish() {
        // Every finish, including those from the logout paths, opens the home view before this
        // activity closes.
        this.openHomeView()
        super.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press while the start drawer is open only closes the drawer. super is skipped, so
        // the default back handling does not run and the activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            return false

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {

        super.onPause()
        try {
            // Unregistering pairs with the registration in onResume, so in-app messages are shown
            // only while this activity is in the foreground.
            InAppMessaging.instance().unregisterMessageDisplayActivity()
        } catch (t: Throwable) {
            ErrorLogger.logException(t)
        }
    }
    override fun onResume() {
        // プログレス有効時
        if (galdeRaViewModel.isIndicatorVisible) {
            try {
                ProgressDialogController.registerForActivity(this)
                lifecycleScope.launch(Dispatchers.Main) {
                    ProgressDialogController.hideProgress()
                }
            } catch (t: Throwable) {
            }
        }

        super.onResume()
        try {
            // The content-group view is recorded on every resume, not just on creation, so
            // returning to this screen counts as another view.
            InAppMessaging.instance().registerMessageDisplayActivity(this)

            val cqEvent = ContentGroupViewEventValues.MY_PAGE
            val vEvent = ViewEventValues.MY_PAGE

            galdeRaViewModel.trackContentGroupView(cqEvent, vEvent)
            galdeRaViewModel.logContentGroupView(cqEvent, vEvent)
        } catch (t: Throwable) {
            ErrorLogger.logException(t)
        }
    }
}
