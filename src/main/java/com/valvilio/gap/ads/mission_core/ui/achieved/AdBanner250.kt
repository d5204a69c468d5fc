/*
 * Implements the 250 ad banner on top of AbstractAdBanner, using a Banner250Binding layout. It
 * supplies the WebView, header and root layout from that binding and loads a URL built from
 * RewardSDKAdModule's 250 banner URL. When loading fails, it swaps the loading bar for an error
 * text and icon.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.databinding.AdBannerBinding
import com.valvilio.gap.ads.mission_core.databinding.Banner250Binding
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView

/**
 * Represented as banner view with web URL to show ad banner 250 with handled events for claim and close actions.
 */
internal class AdBanner250 : AbstractAdBanner {

    /**
     * Assigned inside createRootLayout during superclass construction; being lateinit with no
     * initializer, it is not reset when this class's own initialization runs afterwards.
     */
    private lateinit var binding: Banner250Binding

    constructor(
        data: MissionAchievementData,
        listener: MissionAchievedListener,
        context: Context
    ) : super(
        "Banner250",
        data,
        listener,
        context
    )

    /**
     * A getter rather than a stored field, so it reads binding at call time, after
     * createRootLayout has run.
     */
    override val webView: RewardSDKCustomWebView
        get() = binding.webView

    override fun createRootLayout(): ConstraintLayout {
        binding = Banner250Binding.inflate(LayoutInflater.from(context), this)

        // The root spans the full width, wraps its content height and is pinned to the parent's
        // bottom, which the slide-in animation starts from.
        binding.root.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
        }

        return binding.root
    }

    override val headerBinding: AdBannerBinding
        get() = binding.topLayout

    /**
     * Load url for banner image.
     */
    override fun loadBannerUrl() {
        // The base URL comes from RewardSDKAdModule, and buildAdUrl adds the shared query values.
        val url = AbstractAdBanner.buildAdUrl(
            RewardSDKAdModule.getAdBanner250Url(context))

        binding.webView.loadUrl(url)
    }

    /**
     * Show fallback when banner image is not loaded.
     */
    override fun showFallback() {
        // The guard makes repeated calls do nothing; the first call hides the loading bar and
        // shows the error text and icon.
        if (binding.errorText.visibility != VISIBLE) {
            binding.errorText.visibility = VISIBLE
            binding.errorIcon.visibility = VISIBLE
            binding.loadingBar.visibility = GONE
        }
    }
}
