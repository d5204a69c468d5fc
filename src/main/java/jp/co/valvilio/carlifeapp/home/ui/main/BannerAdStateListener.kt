/*
 * Sets up a fallback chain for the home banner. When the primary AdView fails, this listener hides
 * it, initializes the Mobile Ads SDK, and then loads the Google Ad Manager banner if the error
 * state is unfilled. On a primary success the Google banner is hidden, and clicks report the same
 * home ad tap.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import android.view.View
import app.deeplink.isUnfilled
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.ErrorState

class BannerAdStateListener(
    private val adView: AdView,
    private val fragment: HomeFragment,
    private val googleAdBanner: AdManagerAdView
) : AdStateListener() {

    override fun onLoadFailure(
        adView: View?,
        errorState: ErrorState
    ) {
        // The field, not the nullable view parameter, is hidden, and this happens before the
        // fallback is requested, whether or not the fallback loads.
        this.adView.visibility = View.GONE
        MobileAds.initialize(fragment.requireContext()) { initializationStatus ->
            setupGoogleAdBanner(errorState, googleAdBanner, fragment, initializationStatus)
        }
    }

    override fun onLoadSuccess(adView: View?) {
        super.onLoadSuccess(adView)
        googleAdBanner.visibility = View.GONE
    }

    override fun onClick(
        adView: View?,
        errorState: ErrorState?
    ) {
        fragment.trackHomeAdTap()
    }

    // Loads the Google Ad Manager banner in place of the failed ad when the error state calls for it.
    private fun setupGoogleAdBanner(
        errorState: ErrorState,
        googleAdBanner: AdManagerAdView,
        fragment: HomeFragment,
        initializationStatus: InitializationStatus
    ) {
        if (errorState.isUnfilled()) {
            // The listener is attached before loadAd so that failures and clicks of this very
            // request reach it.
            googleAdBanner.adListener = BannerAdListener(googleAdBanner, fragment)
            googleAdBanner.loadAd(AdManagerAdRequest.Builder().build())
        }
    }
}
