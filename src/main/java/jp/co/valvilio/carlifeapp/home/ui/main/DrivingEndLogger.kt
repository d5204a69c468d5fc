/*
 * Logs a successful drive end to analytics when a driving log result arrives, and the result
 * argument is passed through without being read. Parameters come from the current hour, the last
 * recorded location, the view model's temporary driving time and the displayed distance. They are
 * sent to two conversion loggers, followed by a DRIVE_USAGE user property.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData
import org.joda.time.DateTime

private class DrivingEndLogger(
    private val fragment: HomeFragment,
) : (CommonCallbackResult, DrivingLogData) -> Unit {
    override fun invoke(result: CommonCallbackResult, logData: DrivingLogData) {
        logDriveEnd(result, logData)
    }

    private fun logDriveEnd(
        commonCallbackResult: CommonCallbackResult,
        drivingLogData: DrivingLogData,
    ) {
        // If formatting fails, the hour is sent as the string "null" instead of aborting the end log.
        val hour = runCatching {
            DateTime.now().toString("HH")
        }.getOrDefault(null)
        val viewModel = fragment.viewModel
        val event = ConversionEvents.SUCCESS_DRIVE_END
        // Nullable values are turned into strings, so a missing or empty location list or a
        // missing end request sends the text null.
        val params = mutableListOf(
            CustomParams.OPERATION_TYPE to ConversionEventValues.END_DRIVING_24HOURS.value,
            CustomParams.OPERATION_HOUR to hour.toString(),
            CustomParams.LATITUDE to drivingLogData.locationDataList?.lastOrNull()?.latitude.toString(),
            CustomParams.LONGITUDE to drivingLogData.locationDataList?.lastOrNull()?.longitude.toString(),
            CustomParams.DRIVING_TIME to viewModel.drivingEndRequest?.temporaryDrivingTime.toString(),
        )
        // The tentative distance is added only when the displayed value is not exactly "0", so a
        // value such as "0.0" would still be sent.
        viewModel.currentDriving.value?.let { data ->
            if (data.displayedDistance() != "0") {
                params.add(CustomParams.DRIVE_TENTATIVE_DISTANCE to data.displayedDistance())
            }
        }
        viewModel.logConversionEventLog(event, params)
        // ROUTE_ID is appended after the first logger call, so only the list given to
        // logConversionEvents was built with it.
        params.add(CustomParams.ROUTE_ID to drivingLogData.routeId.toString())
        viewModel.logConversionEvents(event, params)

        viewModel.logPropertyEventLog(
            FirebaseUserProperties.DRIVE_USAGE,
            FirebaseUserPropertyValues.END_DRIVING.value,
        )
    }
}
