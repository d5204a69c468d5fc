/*
 * Lists the weekly dialog's display states. HomeViewModel.weeklyDialogStatus starts at
 * NOT_SHOWING.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeWeeklyDialogStatus {
    SEVEN_DAYS_OFF,
    SEVEN_DAYS_ON,
    NEVER_SHOW_OFF,
    NEVER_SHOW_ON,
    NOT_SHOWING;
}
