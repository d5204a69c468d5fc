/*
 * Int callback that does nothing with the value it receives.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

internal object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(level: Int) {
        // 何も行わない
    }
}
