/*
 * Accepts a nullable current driving data value and ignores it, performing no action.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData

private object CurrentDrivingDataObserver : (CurrentDrivingData?) -> Unit {
    override fun invoke(data: CurrentDrivingData?) {
    }
}
