/*
 * The two outcomes a close confirmation can end in: cancelled or confirmed.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

enum class FirstTrialDrivingConfirmedResult {
    CANCEL,
    CONFIRMED
}
