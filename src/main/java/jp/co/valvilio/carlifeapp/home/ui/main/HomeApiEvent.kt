/*
 * Two API event kinds for the home screen: ISSUE_ROUTE_ID or NOTHING.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeApiEvent {
    ISSUE_ROUTE_ID,

    NOTHING
}
