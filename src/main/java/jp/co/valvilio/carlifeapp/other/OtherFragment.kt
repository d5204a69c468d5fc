/*
 * Shows an "other" menu screen. It inflates a data-bound layout and shows a primary ad, falling
 * back to an Ad Manager banner when that ad fails as unfilled. It logs view, tap and ad-click
 * analytics through the shared navigation view model. Menu taps arrive as Page values on the view
 * model's pageStream, and handlePage turns each one into an activity launch, custom tab, helper
 * page or share chooser plus an action event. It then resets the stream to Page.NOTHING. Most
 * navigation and tracking failures are caught and sent to ErrorLogger instead of being thrown.
 */
package jp.co.valvilio.carlifeapp.other

import logging.ErrorLogger
import androidx.databinding.DataBindingUtil
import app.databinding.OtherViewBinding
import app.deeplink.isUnfilled
import app.deeplink.openFaqPage
import app.deeplink.openInquiryPage
import app.deeplink.openTermsOfUse
import app.deeplink.openUrlInCustomTab
import app.util2.isFirstMenuOtherCurrent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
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

class OtherFragment : RakutenCarNavigationFragment() {
    private val viewModel: OtherViewModel by viewModels()
    private lateinit var binding: OtherViewBinding

    /**
     * Logs the same TAP_OTHER event, with the given value as the content type, through both the
     * view model's own logger and its Firebase logger.
     */
    private fun trackAction(eventValue: ActionEventValues) {
        rakutenCarNavigationFragmentViewModel.run {
            logActionWithParamValue(ActionEvents.TAP_OTHER, CustomParams.CONTENT_TYPE, eventValue)
            logFirebaseActionParamValue(
                ActionEvents.TAP_OTHER,
                CustomParams.CONTENT_TYPE,
                eventValue,
            )
        }
    }

    /**
     * Both ad listeners below call this. It logs TAP_AD_OTHER as a Firebase action and as a click
     * target, then sets the CT_AD user property to OTHER. Any exception is passed to ErrorLogger,
     * so a tracking failure does not escape the click callback.
     */
    internal fun trackAdClick() {
        runCatching {
            rakutenCarNavigationFragmentViewModel.run {
                with(ActionEvents.TAP_AD_OTHER) {
                    logFirebaseActionName(this)
                    logClickTarget(this)
                }
                setUserProperty(FirebaseUserProperties.CT_AD, FirebaseUserPropertyValues.OTHER.value)
            }
        }.onFailure { failure ->
            ErrorLogger.instance.logError(failure)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            // The version string is written only when the first-menu check on the context returns
            // true. A failure while checking or writing is logged, and creation continues.
            if (requireContext().isFirstMenuOtherCurrent()) {
                GalderaSharedPreferences.FIRST_MENU_OTHER_VERSION.putAsString(
                    requireContext(),
                    "3.6.0"
                )
            }
        }.onFailure { failure ->
            ErrorLogger.instance.logError(failure)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself. binding is lateinit,
        // so the ad listeners below rely on this assignment having run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_other, container, false)
        binding.viewModel = this@OtherFragment.viewModel

        val adView = binding.fullAdView
        // The listener is attached before adView.show() so that a load failure or click reported
        // by the ad view has a listener to reach.
        adView.adStateListener = (object : AdStateListener() {
            override fun onClick(view: View?, errorState: ErrorState?) {
                super.onClick(view, errorState)
                trackAdClick()
            }

            override fun onLoadFailure(view: View?, errorState: ErrorState) {
                // The primary ad is hidden on every failure, but only an unfilled error requests
                // the banner. Any other error leaves both ad views without content.
                adView.visibility = View.GONE
                // Fall back to the Ad Manager banner when the primary ad fails
                if (errorState.isUnfilled()) {
                    val adManagerAdView = binding.bannerView
                    // The banner starts its own visibility cycle: it is shown when it loads, and
                    // hidden with its error text logged when it fails.
                    adManagerAdView.adListener = object : AdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            trackAdClick()
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            ErrorLogger.instance.logMessage(adError.toString())
                            adManagerAdView.visibility = View.GONE
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            adManagerAdView.visibility = View.VISIBLE
                        }
                    }
                    adManagerAdView.loadAd(AdManagerAdRequest.Builder().build())
                }
            }
        })
        adView.show()
        return binding.root
    }

    /**
     * Every resume, including a return from a page opened below, logs the OTHER_TOP view in the
     * OTHER content group to both loggers.
     */
    override fun onResume() {
        super.onResume()
        rakutenCarNavigationFragmentViewModel.run {
            logViewEvent(ContentGroupViewEventValues.OTHER, ViewEventValues.OTHER_TOP)
            logFirebaseViewEvent(ContentGroupViewEventValues.OTHER, ViewEventValues.OTHER_TOP)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, so a
        // recreated view gets a fresh observer. Null values are skipped.
        viewModel.pageStream.observe(viewLifecycleOwner) { page ->
            page?.let {
                handlePage(it)
            }
        }
    }

    private fun handlePage(page: Page) {
        when (page) {
            // Opens the policy URL in the in-app WebViewActivity. Tracking sits inside the same
            // runCatching, so no event is logged if the launch throws.
            Page.PRIVACY_POLICY -> runCatching {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), "https://privacy.example/app/")
                startActivity(intent)
                trackAction(ActionEventValues.PRIVATE_POLICY)
            }.onFailure { failure ->
                ErrorLogger.instance.logError(failure)
            }
            Page.ENQUIRIES_ABOUT_DEFECTS -> {
                runCatching {
                    requireContext().openFaqPage()
                }.onFailure { failure ->
                    ErrorLogger.instance.logError(failure)
                }
                // Unlike the privacy-policy branch, tracking is outside runCatching here. The
                // event is logged even when openFaqPage throws.
                trackAction(ActionEventValues.ENQUIRIES_ABOUT_DEFECTS)
            }
            Page.FEEDBACK -> {
                runCatching {
                    requireContext().openInquiryPage()
                }.onFailure { failure ->
                    ErrorLogger.instance.logError(failure)
                }
                trackAction(ActionEventValues.FEEDBACK)
            }
            Page.DRIVING_REGULATION_TERMS_OF_USE -> {
                runCatching {
                    requireContext().openTermsOfUse()
                }.onFailure { failure ->
                    ErrorLogger.instance.logError(failure)
                }
                trackAction(ActionEventValues.TERMS_OF_USE)
            }
            Page.RAKUTEN_MEMBER -> {
                runCatching {
                    requireContext().openUrlInCustomTab("https://member.example/")
                }.onFailure { failure ->
                    ErrorLogger.instance.logError(failure)
                }
                trackAction(ActionEventValues.RAKUTEN_MEMBER_MENU)
            }
            // For these pages, page.page supplies the activity class to start directly. Each inner
            // branch logs its own event and resets to NOTHING, then the return skips the shared
            // reset at the end.
            Page.PUSH_NOTIFICATION, Page.TERMS_OF_USE, Page.COPYRIGHT -> {
                runCatching {
                    startActivity(Intent(requireContext(), page.page))
                }.onFailure { failure ->
                    ErrorLogger.instance.logError(failure)
                }
                when (page) {
                    Page.PUSH_NOTIFICATION -> {
                        trackAction(ActionEventValues.PUSH_NOTIFICATION_SETTING)
                        viewModel.navigateTo(Page.NOTHING)
                    }
                    Page.TERMS_OF_USE -> {
                        trackAction(ActionEventValues.TERMS_OF_USE)
                        viewModel.navigateTo(Page.NOTHING)
                    }
                    Page.COPYRIGHT -> {
                        trackAction(ActionEventValues.COPYRIGHT)
                        viewModel.navigateTo(Page.NOTHING)
                    }
                    else -> {
                        // other Page
                    }
                }
                return
            }
            // Builds a plain-text send intent with the app name as subject and the mail body text,
            // and shows it in a chooser titled mail_title. This branch has no runCatching.
            Page.APP_SHARE -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mail_text_body))
                startActivity(
                    Intent.createChooser(intent, getString(R.string.mail_title))
                )
                trackAction(ActionEventValues.SHARE_APP)
            }
            // Starts page.page's activity with the clause name under the DRIVING_REGULATIONS key,
            // then logs DRIVE_REGULATIONS only if the launch did not throw.
            Page.CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION -> runCatching {
                val intent = Intent(requireContext(), page.page)
                intent.putExtra(
                    "DRIVING_REGULATIONS",
                    "CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION"
                )
                startActivity(intent)
                trackAction(ActionEventValues.DRIVE_REGULATIONS)
            }.onFailure { failure ->
                ErrorLogger.instance.logError(failure)
            }
            else -> {
                // other Page
                return
            }
        }
        // Reached by every branch that does not return early. For example, a FEEDBACK tap opens
        // the inquiry page, logs FEEDBACK, and posts NOTHING. The observer then passes NOTHING to
        // the else branch, which returns without navigating, so the cycle ends there.
        viewModel.navigateTo(Page.NOTHING)
    }
}
