/*
 * Shows the campaign list in a web view and opens other links in a separate WebViewActivity screen
 * instead of in place. The WebViewClient set in onCreateView compares each requested address with
 * the fixed campaign list address. For any other address it logs the tap through
 * rakutenCarNavigationFragmentViewModel, then starts the new screen with the address in the
 * "WEB_VIEW_URL" extra. onResume logs a campaign view each time the fragment resumes.
 */
package jp.co.valvilio.carlifeapp.campaign

import androidx.databinding.DataBindingUtil
import app.databinding.CampaignSearchWebViewBinding
import jp.co.valvilio.carlifeapp.R
import logging.ErrorLogger
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.webView.WebViewActivity

class CampaignSearchWebViewFragment : Hilt_CampaignSearchWebViewFragment() {

    private lateinit var binding: CampaignSearchWebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_campaign_list,
            container, false)
        // Ties data binding updates to the view's lifecycle rather than the fragment's, so they
        // stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner


        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?,
            ): Boolean {

                // Any link other than the campaign list itself opens in a separate web view screen
                request?.url?.let { url ->
                    if (url.toString() != "https://campaign.example/app/campaign/") {
                        // Loading is stopped here and the method returns true; the link is
                        // meant to open only in the new screen, not in this web view as well.
                        view.stopLoading()
                        // Analytics calls have their own runCatching, so a failure there only goes
                        // to ErrorLogger and the new screen still opens.
                        runCatching {
                            rakutenCarNavigationFragmentViewModel.logFirebaseActionParam(
                                eventName = ActionEvents.TAP_CAMPAIGN_LIST_ITEM,
                                eventParam = CustomParams.URL,
                                eventValue = url.toString()
                            )

                            rakutenCarNavigationFragmentViewModel.setUserProperty(
                                FirebaseUserProperties.CT_CAMPAIGN,
                                FirebaseUserPropertyValues.CAMPAIGN_PAGE.value
                            )

                            rakutenCarNavigationFragmentViewModel.logActionWithParam(
                                ActionEvents.TAP_CAMPAIGN_LIST_ITEM,
                                CustomParams.URL,
                                url.toString()
                            )
                        }.exceptionOrNull()?.let { ErrorLogger.log(it) }

                        // requireContext throws if the fragment is no longer attached; that error
                        // is caught and logged, and true is still returned, so the link then opens
                        // nowhere.
                        runCatching {
                            val newContent = Intent(
                                requireContext(),
                                WebViewActivity::class.java
                            )
                            newContent.putExtra("WEB_VIEW_URL", url.toString())
                            requireContext().startActivity(newContent)
                        }.exceptionOrNull()?.let { ErrorLogger.log(it) }
                        return true
                    }
                }
                // False lets the web view load the page itself, both for the campaign list address
                // and when the request or its URL is null.
                return false
            }
        }

        return binding.root
    }


    /**
     * The same content group and view pair goes to both analytics systems on every resume,
     * including on return from WebViewActivity.
     */
    override fun onResume() {
        super.onResume()
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.CAMPAIGN,
            ViewEventValues.CAMPAIGN
        )
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.CAMPAIGN,
            ViewEventValues.CAMPAIGN
        )
    }
}
