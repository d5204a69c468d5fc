/*
 * Callback for the end-driving result that picks an end type and then always builds the final
 * driving data with it.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.data.DrivingEndType

internal class EndDrivingResultHandler(
    private val fragment: DrivingMapFragment
): (CommonCallbackResult) -> Unit
{
    override fun invoke(result: CommonCallbackResult) = onEndDrivingResult(result)

    private fun onEndDrivingResult(result: CommonCallbackResult) {
        // Success only writes the error log; any other result clears the end-driving flag,
        // navigates to the completion screen and marks the end as forced.
        val endType: DrivingEndType = when (result) {
            CommonCallbackResult.SUCCESS -> {
                fragment.putErrorLog()
                DrivingEndType.NORMAL
            }
            else -> {
                fragment.viewModel.endDrivingStatusLiveData.value = false
                fragment.navigateToDrivingComplete()
                DrivingEndType.FORCED
            }
        }
        fragment.buildCurrentDrivingDataForEnd(endType)
    }
}
