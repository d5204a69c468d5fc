/*
 * Screen outcomes: go back, go forward, error dialog, or nothing.
 */
package jp.co.valvilio.carlifeapp.ui

enum class ViewEvent {
    GO_BACK_PAGE,
    FORWARD_PAGE,
    ERROR_DIALOG,
    NOTHING
}
