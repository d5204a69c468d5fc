/*
 * Reports ad taps to analytics and, when the primary ad slot fails with an unfilled response,
 * hides that slot and loads an Ad Manager banner into the fragment's bottom ad view instead. The
 * station's affiliation flag chooses which tap event and which user-property value go to the
 * fragment's setAdTapEventLog. The same choice applies both to the primary ad and to the fallback
 * banner.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.isUnfilled
import logging.ErrorLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import android.view.View
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

class AdClickLoadListener(
    private val isAffiliatedStation: Boolean,
    private val fragment: GasStationDetailFragment
) : AdStateListener() {
    
    override fun onClick(view: View?, state: ErrorState?) {
        fragment.setAdTapEventLog(
            if (isAffiliatedStation) ActionEvents.TAP_AD_GASOLINE_ENEOS else ActionEvents.TAP_AD_GASOLINE_NOT_ENEOS,
            if (isAffiliatedStation) FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_ENEOS else FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_NON_ENEOS
        )
    }

    override fun onLoadFailure(view: View?, errorState: ErrorState) {
        view?.visibility = View.GONE
        // The fallback runs only for an unfilled error; any other failure leaves the slot hidden
        // and loads nothing in its place.
        if (!errorState.isUnfilled()) {
            return
        }

        // Fall back to the Ad Manager banner when the Runa ad could not be loaded
        val adView = if (isAffiliatedStation) fragment.binding.bottomAdView else fragment.binding.bottomAdView
        // The listener is attached before loadAd so the load result reaches it, and the banner
        // becomes visible only once onAdLoaded fires.
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                fragment.setAdTapEventLog(
                    if (isAffiliatedStation) ActionEvents.TAP_AD_GASOLINE_ENEOS else ActionEvents.TAP_AD_GASOLINE_NOT_ENEOS,
                    if (isAffiliatedStation) FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_ENEOS else FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_NON_ENEOS
                )
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // A failed fallback is logged as the error's string form and the banner is set to
                // GONE, so it takes no layout space.
                ErrorLogger.logMessage(adError.toString())
                adView.visibility = View.GONE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.visibility = View.VISIBLE
            }
        }
        adView.loadAd(AdManagerAdRequest.Builder().build())
    }
}
