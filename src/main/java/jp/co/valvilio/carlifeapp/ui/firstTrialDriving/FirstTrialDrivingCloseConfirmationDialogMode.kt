/*
 * Selects the flow the close confirmation dialog logs and saves for.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

enum class FirstTrialDrivingCloseConfirmationDialogMode {
    FIRST_TRIAL_DRIVING,
    DRIVING_REMINDER_SETTING
}
