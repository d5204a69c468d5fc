/*
 * Stop, start and force-suspend states for a driving limit timer.
 */
package jp.co.valvilio.carlifeapp.data.drivingLimitTimerStatus

enum class DrivingLimitTimerStatus {
    STOP,
    START,
    FORCE_SUSPEND
}
