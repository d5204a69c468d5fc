/*
 * Turns the outcome of the check-in reward claim into analytics calls and UI updates.
 * LocationResultCallback hands handleCheckInResult to the reward SDK as a method reference. On
 * SUCCESS it logs and tracks a content-group view, sets a user property, sends a conversion event
 * with the current shop's fields and tracks an Adjust event. On FAILED it shows the failure
 * dialog. Both outcomes end by setting progressDialogState to true, and any other result changes
 * nothing.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.setIfChanged
import app.driving.DrivingActivity
import logging.ErrorLogger
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import org.joda.time.DateTime

/**
 * Handles the result of claiming the check-in mission: on success it logs the analytics
 * events, on failure it shows a dialog. In both cases the progress dialog state is updated.
 */
class CheckInResultCallback(
    private val activity: GasStationDetailActivity
) {
    /**
     * Reads the view model again on every call, so each conversion parameter reflects the shop
     * held at that moment, or null when none is loaded.
     */
    private fun currentShop(): GasolineShop? = activity.viewModel.gasolineShopData.getValue()

    fun handleCheckInResult(result: CommonCallbackResult) {
        when (result) {
            CommonCallbackResult.SUCCESS -> {
                // This assignment compiles because GasStationDetailActivity is a DrivingActivity,
                // and it exposes galdeRaViewModel.
                val driving: DrivingActivity = activity
                val values = ContentGroupViewEventValues.CHECK_IN
                val values1 = ViewEventValues.CHECK_IN_SHOP_DETAIL
                // A throw here is logged and the rest of the success path still runs. If
                // logContentGroupView throws, trackContentGroupView is skipped.
                try {
                    driving.galdeRaViewModel.logContentGroupView(values, values1)
                    driving.galdeRaViewModel.trackContentGroupView(values, values1)
                } catch (exception: Throwable) {
                    ErrorLogger.logError(exception)
                }

                activity.viewModel.setUserProperty(
                    FirebaseUserProperties.MISSION_USAGE,
                    FirebaseUserPropertyValues.SUCCESS_CHECK_IN.value
                )

                val model = activity.viewModel
                val events = ConversionEvents.SUCCESS_GASOLINESHOP_CHECK_IN
                // Hour of the device clock in two-digit 24-hour form, so 09:40 gives "09". If
                // formatting throws, the value is null and the pair is still sent with a null
                // value.
                val operationHour = try {
                    DateTime.now().toString("HH")
                } catch (exception: Throwable) {
                    null
                }
                // With no shop loaded, each `?.field.toString()` yields the literal string "null"
                // rather than a null value, because Kotlin's toString on a nullable receiver
                // returns "null".
                val pairs = listOf(
                    Pair(
                        CustomParams.OPERATION_TYPE,
                        ConversionEventValues.CHECK_IN_SHOP_DETAIL.value
                    ),
                    Pair(
                        CustomParams.LATITUDE,
                        currentShop()?.latitude.toString()
                    ),
                    Pair(
                        CustomParams.LONGITUDE,
                        currentShop()?.longitude.toString()
                    ),
                    Pair(CustomParams.OPERATION_HOUR, operationHour),
                    Pair(
                        CustomParams.SHOP_NAME,
                        currentShop()?.name.toString()
                    ),
                    Pair(
                        CustomParams.SHOPID_CARAPP,
                        currentShop()?.id.toString()
                    ),
                    Pair(
                        CustomParams.BRAND,
                        currentShop()?.brand.toString()
                    ),
                    Pair(
                        CustomParams.SHOPID_SHAKEN,
                        currentShop()?.shakenShopId.toString()
                    ),
                    Pair(
                        CustomParams.SHOPID_CARWASH,
                        currentShop()?.washShopId.toString()
                    )
                )
                model.sendConversionEvent(events, pairs)

                AdjustEvents.GASOLINE_STAND_CHECK_IN_SUCCESS.trackEvent()

                // Runs only after every analytics call above has returned.
                activity.viewModel.progressDialogState.setIfChanged(true)
            }

            // Any CommonCallbackResult other than SUCCESS or FAILED falls through to the empty
            // branch and leaves progressDialogState unchanged.
            CommonCallbackResult.FAILED -> {
                activity.showCheckInFailed()
                activity.viewModel.progressDialogState.setIfChanged(true)
            }

            else -> {}
        }
    }
}
