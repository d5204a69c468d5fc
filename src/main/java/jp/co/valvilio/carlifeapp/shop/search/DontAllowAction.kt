/*
 * Records a declined location permission. Invoking it logs DONT_ALLOW both as a
 * location-authorized conversion and as a RAT conversion event, with no UI change.
 */
package jp.co.valvilio.carlifeapp.shop.search

import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues

/**
 * "許可しない" アクションを定義するクラス
 */
internal class DontAllowAction(
    private val activity: ShopSearchActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.logLocationAuthorizedConversion(
            ConversionEventValues.DONT_ALLOW
        )
        activity.viewModel.logRatConversionEvent(
            ConversionEventValues.DONT_ALLOW
        )
    }
}
