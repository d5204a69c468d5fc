/*
 * Runs the "other" menu screen: it binds the layout to OtherViewModel, sets up the side menu, and
 * observes the view model's page stream. For each page it opens the matching screen, share
 * chooser, web view or external page, then logs two analytics events. Afterwards it sets the
 * stream back to NOTHING, so a page is not opened a second time when the observer is attached
 * again. A full ad view is shown; if its slot comes back unfilled, an Ad Manager banner is loaded
 * in its place, and taps on either ad go through trackAdTap. onResume logs a content-group view
 * each time the screen comes to the front.
 */
package jp.co.valvilio.carlifeapp.other

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState
import app.databinding.OtherViewBinding
import app.deeplink.isUnfilled
import app.deeplink.openFaqPage
import app.deeplink.openInquiryPage
import app.deeplink.openTermsOfUse
import app.deeplink.openUrlInCustomTab
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.Page
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import logging.ErrorLogger
import app.util2.isFirstMenuOtherCurrent

class OtherActivity : OtherActivityBase() {

    private val viewModel by viewModels<OtherViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored menu version is written before the layout is inflated, only when
        // isFirstMenuOtherCurrent() returns true.
        if (isFirstMenuOtherCurrent()) {
            GalderaSharedPreferences.FIRST_MENU_OTHER_VERSION.putAsString(
                this,
                "3.2.6"
            )
        }
        val binding: OtherViewBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_other
        )
        binding.viewModel = viewModel
        setupSideMenu(
            binding.toolbar,
            binding.drawerLayout,
            binding.navigationView,
            binding.expandableList
        )
        // LiveData gives its current value to each new observer, for example after the activity is
        // recreated. Resetting the stream to NOTHING after each page is handled keeps that page
        // from launching again. The first value is NOTHING, which falls into the else branch and
        // does nothing.
        viewModel.pageStream.observe(this) {
                    when (it) {
                        Page.PUSH_NOTIFICATION,
                        Page.TERMS_OF_USE,
                        Page.COPYRIGHT -> {
                            // For these three pages, it.page is used directly as the target
                            // activity class, and no extras are passed.
                            startActivity(Intent(this@OtherActivity, it.page))
                            // Each branch resets the stream itself and returns early, so the
                            // shared reset at the bottom of the observer does not run for these
                            // pages.
                            when (it) {
                                Page.PUSH_NOTIFICATION -> {
                                    viewModel.logRatEvent(ActionEventValues.PUSH_NOTIFICATION_SETTING)
                                    viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.PUSH_NOTIFICATION_SETTING)
                                    viewModel.navigateTo(Page.NOTHING)
                                    return@observe
                                }
                                Page.TERMS_OF_USE -> {
                                    viewModel.logRatEvent(ActionEventValues.TERMS_OF_USE)
                                    viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.TERMS_OF_USE)
                                    viewModel.navigateTo(Page.NOTHING)
                                    return@observe
                                }
                                Page.COPYRIGHT -> {
                                    viewModel.logRatEvent(ActionEventValues.COPYRIGHT)
                                    viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.COPYRIGHT)
                                    viewModel.navigateTo(Page.NOTHING)
                                    return@observe
                                }
                                else -> return@observe
                            }
                        }
                        Page.APP_SHARE -> {
                            // Builds a plain-text ACTION_SEND intent with the app name as subject
                            // and the share text as body. Inside apply, this is the send intent,
                            // so the chooser below wraps that intent, and startActivity still
                            // resolves to the activity.
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    getString(R.string.mail_text_body)
                                )
                                startActivity(
                                    Intent.createChooser(this, getString(R.string.mail_title))
                                )
                            }
                            viewModel.logRatEvent(ActionEventValues.SHARE_APP)
                            viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.SHARE_APP)
                        }
                        Page.PRIVACY_POLICY -> {
                            // WebViewActivity reads its URL from the extra whose key is
                            // IntentParameterTag.WEB_VIEW_URL.toString().
                            startActivity(
                                Intent(this@OtherActivity, WebViewActivity::class.java).apply {
                                    putExtra(
                                        IntentParameterTag.WEB_VIEW_URL.toString(),
                                        "https://privacy.example/app/"
                                    )
                                }
                            )
                            viewModel.logRatEvent(ActionEventValues.PRIVATE_POLICY)
                            viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.PRIVATE_POLICY)
                        }
                        Page.ENQUIRIES_ABOUT_DEFECTS -> {
                            openFaqPage()
                            viewModel.logRatEvent(ActionEventValues.ENQUIRIES_ABOUT_DEFECTS)
                            viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.ENQUIRIES_ABOUT_DEFECTS)
                        }
                        Page.FEEDBACK -> {
                            openInquiryPage()
                            viewModel.logRatEvent(ActionEventValues.FEEDBACK)
                            viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.FEEDBACK)
                        }
                        Page.DRIVING_REGULATION_TERMS_OF_USE -> {
                            openTermsOfUse()
                            // This logs the same TERMS_OF_USE value as Page.TERMS_OF_USE, so the
                            // two entries cannot be told apart in analytics.
                            viewModel.logRatEvent(ActionEventValues.TERMS_OF_USE)
                            viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.TERMS_OF_USE)
                        }
                        Page.RAKUTEN_MEMBER -> {
                            openUrlInCustomTab("https://my.example/")
                            viewModel.logRatEvent(ActionEventValues.RAKUTEN_MEMBER_MENU)
                            viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.RAKUTEN_MEMBER_MENU)
                        }
                        Page.CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION -> {
                            // The target is again it.page, with a fixed "DRIVING_REGULATIONS"
                            // extra that the receiving screen can read. The tap is logged as
                            // DRIVE_REGULATIONS.
                            startActivity(
                                Intent(this@OtherActivity, it.page).apply {
                                    putExtra(
                                        "DRIVING_REGULATIONS",
                                        "CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION"
                                    )
                                }
                            )
                            viewModel.logRatEvent(ActionEventValues.DRIVE_REGULATIONS)
                            viewModel.logActionEvent(CustomParams.CONTENT_TYPE, ActionEventValues.DRIVE_REGULATIONS)
                        }
                        // 以下は飛び先がないので何もしない
                        else -> return@observe
                    }
                    // 一度ページを選択したら選択済みとする
                    viewModel.navigateTo(Page.NOTHING)
                }

        binding.fullAdView.let {
            // The listener is assigned before show() below, so load results from the first request
            // reach it.
            it.adStateListener = object : AdStateListener() {
                override fun onClick(view: View?, errorState: ErrorState?) {
                    super.onClick(view, errorState)
                    trackAdTap()
                }

                override fun onLoadFailure(view: View?, errorState: ErrorState) {
                    // The full ad is hidden on any load failure, but the banner fallback runs only
                    // when the slot was unfilled.
                    it.visibility = View.GONE
                    // Unfilled Runa slot: load an Ad Manager ad in its place
                    if (errorState.isUnfilled()) {
                        // The banner's listener is set before loadAd, so its callbacks cover this
                        // request. The banner becomes visible only after onAdLoaded.
                        binding.bannerView.let { view ->
                            view.adListener =
                                object : AdListener() {
                                    override fun onAdClicked() {
                                        super.onAdClicked()
                                        trackAdTap()
                                    }

                                    override fun onAdFailedToLoad(loadError: LoadAdError) {
                                        super.onAdFailedToLoad(loadError)
                                        // The load error is logged as text and the banner stays
                                        // hidden, so neither ad shows on this screen.
                                        ErrorLogger.logMessage(loadError.toString())
                                        view.visibility = View.GONE
                                    }

                                    override fun onAdLoaded() {
                                        super.onAdLoaded()
                                        view.visibility = View.VISIBLE
                                    }
                                }
                            view.loadAd(AdManagerAdRequest.Builder().build())
                        }
                    }
                }
            }
            it.show()
        }
    }

    /**
     * Logs, tracks and sets the ad user property for an ad tap. runCatching stops an analytics
     * exception from reaching the ad click callback; if one call throws, the later calls are
     * skipped and the error is logged.
     */
    private fun trackAdTap() {
        runCatching {
            val event = ActionEvents.TAP_AD_OTHER
            galdeRaViewModel.logActionEvent(event)
            galdeRaViewModel.trackActionEvent(event)
            galdeRaViewModel.setUserProperty(FirebaseUserProperties.CT_AD, FirebaseUserPropertyValues.OTHER.value)
        }.onFailure { ErrorLogger.log(it) }
    }

    /**
     * When the drawer is open, back only closes it and super is not called, so the activity stays.
     * If drawerLayout is null or the drawer is closed, the key goes to the base handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout?.isDrawerOpen(
                GravityCompat.START
            ) == true
        ) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This runs on every resume, including the return from any page opened above, so one visit can
     * log several views.
     */
    override fun onResume() {
        super.onResume()
        galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.OTHER, ViewEventValues.OTHER_TOP)
        galdeRaViewModel.trackContentGroupView(
            ContentGroupViewEventValues.OTHER, ViewEventValues.OTHER_TOP
        )
    }
}
