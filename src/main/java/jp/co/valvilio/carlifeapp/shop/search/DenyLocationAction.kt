/*
 * Records a refused location request by logging DONT_ALLOW to both of the fragment view model's
 * conversion loggers.
 */
package jp.co.valvilio.carlifeapp.shop.search

import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues

/**
 * Logs the DONT_ALLOW conversion and DONT_ALLOW permission result.
 */
internal class DenyLocationAction(
    private val fragment: ShopSearchFragment
) : () -> Unit {
    /**
     * As a () -> Unit, it serves directly as a callback.
     */
    override fun invoke() {
        fragment.viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
        fragment.viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
    }
}
