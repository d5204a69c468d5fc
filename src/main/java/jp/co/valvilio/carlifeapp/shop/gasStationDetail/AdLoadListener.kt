/*
 * Drives an Ad Manager banner's visibility from its load callbacks and reports clicks through the
 * owning activity. The banner is shown when an ad loads and removed when loading fails, after the
 * error is logged. A click sends an event and a user-property value, both picked by isEneos.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues

class AdLoadListener(
    private val view: AdManagerAdView,
    private val activity: GasStationDetailActivity,
    private val isEneos: Boolean
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        view.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        ErrorLogger.instance.logMessage(error.toString())
        // GONE rather than INVISIBLE, so a banner that failed takes no space in the layout.
        view.visibility = View.GONE
    }

    override fun onAdClicked() {
        super.onAdClicked()
        run {
            activity.sendAdEvent(
                if (isEneos) ActionEvents.TAP_AD_GASOLINE_ENEOS else ActionEvents.TAP_AD_GASOLINE_NOT_ENEOS,
                if (isEneos) FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_ENEOS
                else FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_NON_ENEOS
            )
        }
    }
}
