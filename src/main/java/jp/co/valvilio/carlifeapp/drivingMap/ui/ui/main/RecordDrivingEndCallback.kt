/*
 * Logs analytics when a drive is ended by hand: one conversion event built from a list of pairs, a
 * user property marking the end of driving, and a second conversion event built from a map with
 * lower-case keys that also carries the route ID. Both events read the last recorded location, the
 * hour, the end request's driving time and the view model's current distance at the moment invoke
 * runs.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import java.util.Locale

import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData

import org.joda.time.DateTime

/**
 * Handles recording end of driving analytics and logging events.
 */
class RecordDrivingEndCallback(private val fragment: DrivingMapFragment) : (CommonCallbackResult, DrivingLogData) -> Unit {
    private fun recordDrivingEnd(it: CommonCallbackResult, drivingLogData: DrivingLogData) {
        // The hour is two digits, e.g. 21 at 9 pm; if formatting fails the value is null instead
        // of an exception being thrown.
        val hour = runCatching {
            DateTime.now().toString("HH")
        }.getOrNull()
        // Calling toString on a null latitude, longitude or driving time gives the text "null", so
        // these entries are present even when there is no location data.
        fragment.viewModel.logConversionEventWithList(
            ConversionEvents.SUCCESS_DRIVE_END,
            mutableListOf(
                CustomParams.OPERATION_TYPE to ConversionEventValues.END_DRIVING_MANUAL.value,
                CustomParams.OPERATION_HOUR to hour,
                CustomParams.LATITUDE to drivingLogData.locationDataList?.lastOrNull()?.latitude.toString(),
                CustomParams.LONGITUDE to drivingLogData.locationDataList?.lastOrNull()?.longitude.toString(),
                CustomParams.DRIVING_TIME to fragment.viewModel.getEndRequestData()?.temporaryDrivingTime.toString()
            ).also { list ->
                val distance = fragment.viewModel.currentDrivingDataSource.value
                // The tentative distance is added only when a value exists and its displayed text
                // is not "0"; e.g. "12.3" adds the entry and "0" leaves it out.
                if (distance != null && distance.displayedDistance() != "0") {
                    list.add(CustomParams.DRIVE_TENTATIVE_DISTANCE to distance.displayedDistance())
                }
            }
        )
        fragment.viewModel.logUserProperty(
            FirebaseUserProperties.DRIVE_USAGE,
            FirebaseUserPropertyValues.END_DRIVING.value
        )
        fragment.viewModel.logConversionEventWithMap(
            mutableMapOf(
                "OPERATION_TYPE".lowercase(Locale.ROOT) to ConversionEventValues.END_DRIVING_MANUAL.value,
                "OPERATION_HOUR".lowercase(Locale.ROOT) to hour,
                "LATITUDE".lowercase(Locale.ROOT) to drivingLogData.locationDataList?.lastOrNull()?.latitude.toString(),
                "LONGITUDE".lowercase(Locale.ROOT) to drivingLogData.locationDataList?.lastOrNull()?.longitude.toString(),
                "DRIVING_TIME".lowercase(Locale.ROOT) to fragment.viewModel.getEndRequestData()?.temporaryDrivingTime.toString(),
                "ROUTE_ID".lowercase(Locale.ROOT) to drivingLogData.routeId
            ).also { list ->
                val distance = fragment.viewModel.currentDrivingDataSource.value
                if (distance != null && distance.displayedDistance() != "0") {
                    list["DRIVE_TENTATIVE_DISTANCE".lowercase(Locale.ROOT)] =
                        fragment.viewModel.currentDrivingDataSource.value?.displayedDistance()
                }
            }
        )
    }

    override fun invoke(result: CommonCallbackResult, drivingLogData: DrivingLogData) {
        recordDrivingEnd(
            result,
            drivingLogData
        )
    }
}
