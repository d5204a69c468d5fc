/*
 * Driving-data callback that ignores its argument, for callers that require a listener.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData

internal object NoOpDrivingDataCallback : (CurrentDrivingData) -> Unit {
    override fun invoke(data: CurrentDrivingData) {
        // 何も行わない
    }
}
