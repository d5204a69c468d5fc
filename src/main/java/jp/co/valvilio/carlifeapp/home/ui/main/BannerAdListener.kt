/*
 * Handles Google Ad Manager banner events on the home screen: a click is reported to the
 * fragment's ad tap tracking, and a load failure is logged.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import android.view.View
import logging.ErrorLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

class BannerAdListener(
    private val googleAdBanner: AdManagerAdView,
    private val fragment: HomeFragment
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        fragment.trackHomeAdTap()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        ErrorLogger.log(adError.toString())
        // GONE frees the banner's layout space, so a failed load leaves no empty slot.
        googleAdBanner.visibility = View.GONE
    }
}
