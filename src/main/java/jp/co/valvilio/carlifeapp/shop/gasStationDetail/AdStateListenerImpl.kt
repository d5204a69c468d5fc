/*
 * Handles Runa ad callbacks for the gas station detail screen. A click is reported through the
 * activity with values picked by isEneos, just as AdLoadListener does for Ad Manager clicks. A
 * failed load hides the Runa view. Only when the error counts as unfilled does it attach an
 * AdLoadListener to the activity's bottom banner and request an Ad Manager ad, so that listener
 * then decides the banner's visibility.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import android.view.View
import app.deeplink.isUnfilled
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

class AdStateListenerImpl(
    private val isEneos: Boolean,
    private val activity: GasStationDetailActivity
) : AdStateListener() {

    override fun onClick(view: View?, clickState: ErrorState?) {
        run {
            activity.sendAdEvent(
                if (isEneos) ActionEvents.TAP_AD_GASOLINE_ENEOS else ActionEvents.TAP_AD_GASOLINE_NOT_ENEOS,
                if (isEneos) FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_ENEOS
                else FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_NON_ENEOS
            )
        }
    }

    override fun onLoadFailure(view: View?, errorState: ErrorState) {
        // The view is nullable, so the safe call skips hiding when the callback passes no view.
        view?.visibility = View.GONE
        if (errorState.isUnfilled()) {
            // Fall back to the Ad Manager banner when the Runa ad has no fill
            val adView = if (isEneos) {
                activity.binding.bottomAdView
            } else {
                activity.binding.bottomAdView
            }
            // The listener is set before loadAd so the result of this request reaches it.
            adView.adListener = AdLoadListener(adView, activity, isEneos)
            adView.loadAd(AdManagerAdRequest.Builder().build())
        }
    }
}
