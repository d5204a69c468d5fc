package jp.co.valvilio.carlifeapp.webView

import webview.WebViewModel
import app.databinding.WebContentBinding
import logging.ErrorLogger
import app.deeplink.openTermsOfUse
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.PushTab
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.home.HomeActivity
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity

/**
 * The fragment must be hosted by WebViewActivity, because viewModel and onPageFinished cast
 * requireActivity() to that class.
 */
class WebViewFragment : RakutenCarNavigationFragment() {

    // The host's view model: WebViewActivity holds it for its web view and toolbar.
    private val viewModel: WebViewModel
        get() = (requireActivity() as WebViewActivity).viewModel
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WebContentBinding

    companion object {
        /**
         * Either argument may be null; its key is then left out of the bundle, and onViewCreated
         * skips that step.
         */
        fun newInstance(
            tab: String?,
            url: String?
        ) = WebViewFragment()
            .apply {
                arguments = Bundle().apply {
                    tab?.let { putString("WEB_VIEW_TAB", it) }
                    url?.let { putString("WEB_VIEW_URL", it) }
                }
            }
    }

    // Called when the web view cannot go back any further
    private fun launchTargetAndFinish() {
        val url = viewModel.tabName
        // When no tab is recorded, no target screen is picked: the host closes, and it first opens
        // HomeActivity if the view model asks for that.
        if (url.isNullOrBlank()) {
            if (viewModel.shouldOpenHomeOnClose()) {
                 // A failed launch is logged, and the host still finishes below.
                 runCatching {
                     startActivity(
                         Intent(
                             requireActivity(),
                             HomeActivity::class.java
                         )
                     )
                 }.onFailure { ErrorLogger.log(it) }
            }
            activity?.finish()
            return
        }
        runCatching {
            // For example, SHAKEN opens shop search with ShopType.INSPECTION, and any value other
            // than the three named cases opens HomeActivity.
            val pushTab = PushTab.of(viewModel.tabName)
            val intent = when (pushTab) {
                PushTab.GASOLINE -> {
                    Intent(
                        requireActivity(),
                        ShopSearchActivity::class.java
                    ).putExtra("SHOP_SEARCH_TAG", ShopType.GASOLINE)
                }

                PushTab.SHAKEN -> {
                    Intent(
                        requireActivity(),
                        ShopSearchActivity::class.java
                    ).putExtra("SHOP_SEARCH_TAG", ShopType.INSPECTION)
                }

                PushTab.CAMPAIGN -> {
                    Intent(
                        requireActivity(),
                        CampaignSearchWebViewActivity::class.java
                    )
                }

                else -> {
                    Intent(
                        requireActivity(),
                        HomeActivity::class.java
                    )
                }
            }
            // If PushTab.of or startActivity throws, the failure is logged and finish is skipped,
            // so the host stays open.
            startActivity(intent)
            activity?.finish()
        }.onFailure { e ->
            ErrorLogger.log(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebContentBinding.inflate(LayoutInflater.from(activity), container, false)
        // Binds the host's view model into the layout; the cast here runs outside any runCatching.
        binding.setData(this@WebViewFragment.viewModel)
        // Ties the binding's observation to the view lifecycle, so bound fields stop being
        // observed once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Page-view events fire on every resume while the view model's url equals this help
        // address, so returning to the screen logs them again.
        if (viewModel.url == "https://app-site.example/app/help/?scid=wi_cra_help") {
            rakutenCarNavigationFragmentViewModel.logPageView(ViewEventValues.GUIDE_FAQ)
            rakutenCarNavigationFragmentViewModel.logFirebasePageView(ViewEventValues.GUIDE_FAQ)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cookieManager = CookieManager.getInstance()
        // Turns on cookies through the shared CookieManager before any page is loaded.
        cookieManager.setAcceptCookie(true)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                runCatching {
                    // A page can finish loading after the host has started finishing, and the
                    // toolbar is left unchanged in that case; this return leaves onPageFinished
                    // itself.
                    if (requireActivity().isFinishing) {
                        return
                    }

                    val webViewActivity = requireActivity() as WebViewActivity
                    // The toolbar's title and forward icon are bound to the host's view model.
                    webViewActivity.viewModel.title.set(view.title)

                    // The forward icon is re-evaluated after each page finishes: the enabled
                    // drawable is used if forward history exists, and the disabled one otherwise.
                    webViewActivity.viewModel.iconRes.let { navButton ->
                        if (view.canGoForward()) {
                            navButton.set(R.drawable.btn_toolbar_go_forward)
                        } else {
                            navButton.set(R.drawable.btn_toolbar_go_forward_disable)
                        }
                    }
                }.onFailure { e ->
                    ErrorLogger.log(e)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Uri equality compares the whole address, so a terms page URL with any extra
                // query or fragment goes to the normal handling instead.
                return if (request?.url == Uri.parse("https://app-site.example/app/guide/termsOfUse")) {
                    this@WebViewFragment.context?.let { context -> context.openTermsOfUse() }
                    // Returning true stops the web view from loading the terms page itself.
                    true
                } else {
                    // intent:// links are handed to a matching app when one exists
                    if (request?.url?.scheme == "intent") {
                        runCatching {
                            // Opened as a browsable link: the page may name no component or selector
                            val intent = Intent.parseUri(
                                request.url.toString(),
                                Intent.URI_INTENT_SCHEME
                            ).apply {
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                component = null
                                selector = null
                            }
                            // An activity is started only if the package manager resolves one for
                            // the intent.
                            if (intent.resolveActivity(requireContext().packageManager) != null) {
                                requireContext().startActivity(intent)
                            } else {
                                super.shouldOverrideUrlLoading(view, request)
                            }
                        }.onFailure { e ->
                            ErrorLogger.log(e)
                        }
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }

        arguments?.getString("WEB_VIEW_TAB")?.let { tabUrl ->
            viewModel.setTabName(tabUrl)
            // Removing the key means a later onViewCreated on this fragment keeps the stored tab
            // instead of setting it again.
            arguments?.remove("WEB_VIEW_TAB")
        }

        arguments?.getString("WEB_VIEW_URL")?.let { webViewUrl ->
            binding.webView.loadUrl(webViewUrl)
            // With the key gone, a later onViewCreated does not load the starting address again.
            arguments?.remove("WEB_VIEW_URL")
        }

        runCatching {
            // The callback is registered against viewLifecycleOwner, so it is removed when the
            // view is destroyed and callbacks do not pile up when the view is recreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // For example, after following two links, the first two presses step back
                    // through the history and the third calls launchTargetAndFinish.
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        launchTargetAndFinish()
                    }
                }
            })
        }.onFailure { e ->
            ErrorLogger.log(e)
        }
    }
}
