/*
 * Accepts a DrivingStatus and ignores it, so invoking it has no effect.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import jp.co.valvilio.carlifeapp.data.DrivingStatus

internal object DrivingStatusCallback : (DrivingStatus) -> Unit {
    override fun invoke(drivingStatus: DrivingStatus) {
    }
}
