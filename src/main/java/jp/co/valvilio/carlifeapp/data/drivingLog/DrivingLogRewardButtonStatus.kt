/*
 * Holds exactly two states, ACTIVE and INACTIVE, with no attached values.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

enum class DrivingLogRewardButtonStatus {
    ACTIVE,
    INACTIVE
}
