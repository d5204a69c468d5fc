/*
 * Turns the outcome of the check-in reward action into analytics and UI. On SUCCESS it records the
 * content-group view and sets the mission-usage user property. It then logs the check-in
 * conversion with location and hour parameters to two trackers, fires an Adjust event and shows
 * the banner. On FAILED it shows dialog Ms101 and the banner, and any other result does nothing.
 */
package jp.co.valvilio.carlifeapp.shop.search

import android.location.Location
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import org.joda.time.DateTime
import logging.ErrorLogger

class CheckInResultHandler(
    private val location: Location,
    private val activity: ShopSearchActivity
) : (CommonCallbackResult) -> Unit {

    override fun invoke(result: CommonCallbackResult) {
        handleCheckInResult(result)
    }

    private fun handleCheckInResult(result: CommonCallbackResult) {
        when (result) {
            CommonCallbackResult.SUCCESS -> {
                // Content-group tracking failures are only logged, so they cannot stop the
                // conversion tracking or showCampaignBanner below.
                runCatching {
                    activity.galdeRaViewModel.trackContentGroupView(
                        ContentGroupViewEventValues.CHECK_IN,
                        ViewEventValues.CHECK_IN_DIRECT
                    )
                    activity.galdeRaViewModel.logContentGroupView(
                        ContentGroupViewEventValues.CHECK_IN,
                        ViewEventValues.CHECK_IN_DIRECT
                    )
                }.onFailure {
                    ErrorLogger.logError(it)
                }

                // These parameters are shared by both conversion calls. Latitude and longitude are
                // the degree values as strings, so 35.68 becomes "35.68". The hour is two-digit
                // 24-hour text such as "09", or null if reading the time throws.
                val elements = listOf(
                    CustomParams.OPERATION_TYPE to ConversionEventValues.CHECK_IN_DIRECT.value,
                    CustomParams.LATITUDE to location.latitude.toString(),
                    CustomParams.LONGITUDE to location.longitude.toString(),
                    CustomParams.OPERATION_HOUR to runCatching { DateTime.now().toString("HH") }.getOrNull()
                )

                activity.viewModel
                    .logUserProperty(
                        FirebaseUserProperties.MISSION_USAGE,
                        FirebaseUserPropertyValues.SUCCESS_CHECK_IN.value
                    )
                // The cast only changes the static type; the list, including a possible null hour,
                // reaches logConversionEvent unchanged.
                @Suppress("UNCHECKED_CAST")
                activity.viewModel
                    .logConversionEvent(
                        ConversionEvents.SUCCESS_GASOLINESHOP_CHECK_IN,
                        elements as List<Pair<CustomParams, String>>
                    )
                // associate returns a LinkedHashMap, so the cast to MutableMap holds, and the
                // entries keep the list's order.
                @Suppress("UNCHECKED_CAST")
                activity.galdeRaViewModel.trackConversionWithParams(
                    ConversionEvents.SUCCESS_GASOLINESHOP_CHECK_IN,
                    elements.associate { it.first.param to it.second } as MutableMap<String, Any>
                )
                // This is sent after both conversion logs and before the banner is shown.
                AdjustEvents.GASOLINE_STAND_CHECK_IN_SUCCESS.trackEvent()
                // Every terminal branch shows the campaign banner again, which the check-in
                // start hid.
                activity.viewModel.showCampaignBanner()
            }
            // A failure shows dialog Ms101, not the Ms102 used by CheckInCoroutine's failure
            // paths.
            CommonCallbackResult.FAILED -> {
                activity.showDialogMs101()
                activity.viewModel.showCampaignBanner()
            }
            else -> {}
        }
    }
}
